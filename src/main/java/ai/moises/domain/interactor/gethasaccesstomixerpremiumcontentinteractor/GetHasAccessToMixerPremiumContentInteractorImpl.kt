/*
 * Decides, on the injected dispatcher, whether the current user may use premium mixer content for
 * a task: without a current user the answer is false, otherwise the task's full-experience flag or
 * an active subscription grants access.
 */
package ai.moises.domain.interactor.gethasaccesstomixerpremiumcontentinteractor

import ai.moises.data.repository.userrepository.UserMarker
import ai.moises.domain.model.PlayableTask
import dispatchers.DispatcherProvider
import kotlinx.coroutines.withContext

class GetHasAccessToMixerPremiumContentInteractorImpl(
    private val dispatcher: DispatcherProvider,
    private val userRepository: UserMarker
) {

    suspend operator fun invoke(playableTask: PlayableTask): Boolean = withContext(dispatcher) {
        // A null subscriptionActive counts as inactive.
        userRepository.getCurrentUser()?.let { user ->
            playableTask.fullExperienceEligible || user.subscriptionActive == true
        } ?: false
    }
}
