package ai.moises.domain.processor.playabletaskprocessor

import ai.moises.domain.model.PlayableTask
import dispatcher.DispatcherProvider
import interactor.ResetPlayableTaskMixerStateInteractor
import kotlinx.coroutines.withContext

internal class DiscardOutdatedPlayableTaskProcessor(
    private val dispatcher: DispatcherProvider,
    private val playableTaskProcessor: MixerDurationMigrationPlayableTaskProcessor,
    private val getTaskSeparationTypeInteractor: GetTaskSeparationTypeInteractor,
    private val resetPlayableTaskMixerStateInteractor: ResetPlayableTaskMixerStateInteractor
) {
    /**
     * This never records a selected type; it only compares against the stored one.
     */
    suspend fun process(taskId: String, playlistId: String): PlayableTask =
        withContext(dispatcher) {
            playableTaskProcessor.process(taskId, playlistId).also {
                resetMixerStateIfChangedSeparateType(
                    taskId,
                    it
                )
            }
        }

    private suspend fun resetMixerStateIfChangedSeparateType(
        taskId: String,
        task: PlayableTask
    ) {
        val previousTaskSeparationType = getTaskSeparationTypeInteractor(taskId = taskId)
        when {
            previousTaskSeparationType == null -> {
                // Nothing to reset when no type was stored
            }

            // Any mismatch with the task's current type resets the mixer state; a matching type
            // leaves it untouched.
            previousTaskSeparationType != task.separationType -> {
                resetPlayableTaskMixerStateInteractor(task)
            }
        }
    }
}
