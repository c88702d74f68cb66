/*
 * Works out which track IDs of the current playable task are blocked for the current user. It
 * takes the first task the flow emits, fetches the current user, and asks the blocked-roles
 * interactor which track roles are blocked for that pair. It then keeps the mixer's track states
 * whose role is in that set and returns their IDs. Any missing piece yields an empty list.
 */
package ai.moises.domain.interactor.getblockedtrackidsinteractor

import ai.moises.domain.interactor.currentplayabletaskinteractor.GetCurrentPlayableTaskInteractor
import ai.moises.data.repository.mixerrepository.MixerRepositoryCallbacks
import ai.moises.data.repository.mixerrepository.MixerRepositoryImpl
import ai.moises.data.repository.userrepository.UserMarker
import ai.moises.data.repository.userrepository.UserRepositoryImpl
import ai.moises.domain.interactor.getuserblockedtrackrolesinteractor.GetUserBlockedTrackRolesInteractorImpl
import kotlinx.coroutines.flow.first

class GetBlockedTrackIdsInteractorImpl(
    private val userRepository: UserMarker,
    private val mixerRepository: MixerRepositoryCallbacks,
    private val getUserBlockedTrackRolesInteractor: GetUserBlockedTrackRolesInteractorImpl,
    private val getCurrentPlayableTaskInteractor: GetCurrentPlayableTaskInteractor
) {
    suspend operator fun invoke(): List<String> {
        // first() suspends until the flow emits once, so a null task returns before the user or
        // mixer is read.
        val task = getCurrentPlayableTaskInteractor().first() ?: return emptyList()
        val user = (userRepository as UserRepositoryImpl).getCurrentUser() ?: return emptyList()
        val blockedTrackRoles =  getUserBlockedTrackRolesInteractor(user = user, task = task)
        return if (blockedTrackRoles.isEmpty()) emptyList() else {
            // Reads the mixer's current snapshot once, without collecting it; for example, blocked
            // roles {A} with tracks (t1, A) and (t2, B) give [t1].
            val mixerState = (mixerRepository as MixerRepositoryImpl).getMixerStateFlow()?.value ?: return emptyList()
            val tracksStates = mixerState.tracksStates ?: return emptyList()
            return tracksStates
                .filter { blockedTrackRoles.contains(it.trackRole) }
                .map { it.trackId }
        }
    }
}
