/*
 * Discards outdated tracks for the task id, then hands over to the type-update step and returns
 * its task, so the discard always finishes before the task is fetched further down the chain.
 */
package ai.moises.domain.processor.playabletaskprocessor

import ai.moises.domain.interactor.discardoutdatedtracksinteractor.DiscardOutdatedTracksInteractorImpl
import ai.moises.domain.model.PlayableTask

class DiscardOutdatedPlayableTaskProcessor(
    private val discardOutdatedTracksInteractor: DiscardOutdatedTracksInteractorImpl,
    private val processor: UpdatePlayableTaskTypeProcessor,
) {
    suspend fun process(
        taskId: String,
        playlistTaskId: String?,
    ): PlayableTask {
        discardOutdatedTracksInteractor(taskId)
        return processor.process(
            playlistTaskId = playlistTaskId,
            taskId = taskId,
        )
    }
}
