/*
 * Runs the task migration for the task id, then the discard-outdated step, and returns that step's
 * task, so migration completes before any tracks are discarded or the task is built.
 */
package ai.moises.domain.processor.playabletaskprocessor

import ai.moises.domain.interactor.migratetaskinteractor.MigrateTaskInteractorImpl
import ai.moises.domain.model.PlayableTask

class MigratePlayableTaskProcessor(
    private val migrateTaskInteractor: MigrateTaskInteractorImpl,
    private val playableTaskProcessor: DiscardOutdatedPlayableTaskProcessor,
) {
    suspend fun process(
        taskId: String,
        playlistTaskId: String?,
    ): PlayableTask {
        migrateTaskInteractor(taskId)
        return playableTaskProcessor.process(
            playlistTaskId = playlistTaskId,
            taskId = taskId,
        )
    }
}
