/*
 * Takes the task from the tracks-duration step, asks the update interactor for that task's type
 * and returns a copy carrying the type.
 */
package ai.moises.domain.processor.playabletaskprocessor

import ai.moises.domain.interactor.updateplayabletasktypeinteractor.UpdatePlayableTaskTypeInteractorImpl
import ai.moises.domain.model.PlayableTask

class UpdatePlayableTaskTypeProcessor(
    private val updatePlayableTaskTypeInteractor: UpdatePlayableTaskTypeInteractorImpl,
    private val processor: TracksDurationPlayableTaskProcessor,
) {
    suspend fun process(
        taskId: String,
        playlistTaskId: String?,
    ): PlayableTask {
        val playableTask =
            processor.process(
                playlistTaskId = playlistTaskId,
                taskId = taskId,
            )
        // The interactor sees the tracks as the duration step returned them, not as they were
        // first fetched.
        val type =
            updatePlayableTaskTypeInteractor(
                playableTask,
            )
        // Only the type changes; the tracks come back as the inner processor returned them.
        return playableTask.copy(
            type = type,
        )
    }
}
