/*
 * Decides whether song sections are available for a playable: the beats path must resolve, a
 * current task must exist, and a DialogueMusicEffectsHiFi task also needs a SectionsOperation.
 */
package ai.moises.domain.interactor.issongsectionsavailableinteractor

import ai.moises.domain.interactor.currentplayabletaskinteractor.GetCurrentPlayableTaskInteractor
import ai.moises.data.model.TaskSeparationType
import ai.moises.data.model.operations.SectionsOperation
import ai.moises.domain.interactor.getcurrentbeatspathinteractor.GetCurrentBeatsPathInteractorImpl
import ai.moises.domain.model.PlayableTask

class GetIsSongSectionsAvailableInteractorImpl(
    private val getCurrentBeatsPathInteractor: GetCurrentBeatsPathInteractorImpl,
    private val getCurrentPlayableTaskInteractor: GetCurrentPlayableTaskInteractor
) {
    suspend operator fun invoke(playableId: String?): Boolean {
        // A null playableId makes the !! throw, and the catch turns that into false, as it does
        // for any other exception.
        return try {
            // Resolving the beats path must succeed; any failure means sections are unavailable
            getCurrentBeatsPathInteractor.getBeatsPath(playableId!!).value
            val playableTask: PlayableTask? = getCurrentPlayableTaskInteractor().value
            when {
                playableTask == null -> false
                // Only this separation type needs a sections operation, and every other type with
                // a task counts as available.
                playableTask.separationType == TaskSeparationType.DialogueMusicEffectsHiFi ->
                    playableTask.operations
                        .filterIsInstance<SectionsOperation>()
                        .firstOrNull() != null
                else -> true
            }
        } catch (e: Exception) {
            false
        }
    }
}
