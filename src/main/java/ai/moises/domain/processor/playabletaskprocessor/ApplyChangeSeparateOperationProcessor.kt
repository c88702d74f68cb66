/*
 * Runs the mixer-duration migration chain on the given dispatcher, then brings the stored
 * separation types in line with the returned task. If the task's mixer state has no separation
 * type, it first receives the task's type. Then the type selected for the task id is compared with
 * the task's type. An absent selection is recorded, a differing one is left alone, and a matching
 * one leads to a mixer-state reset when the mixer state's own type doesn't match.
 */
package ai.moises.domain.processor.playabletaskprocessor

import ai.moises.data.repository.mixerrepository.MixerRepository
import ai.moises.domain.model.PlayableTask
import ai.moises.domain.interactor.taskseparationtypeselected.GetTaskSeparationTypeSelectedInteractor
import ai.moises.domain.interactor.taskseparationtypeselected.SetTaskSeparationTypeSelectedInteractor
import kotlinx.coroutines.CoroutineDispatcher
import ai.moises.domain.interactor.resetplayabletaskmixerstateinteractor.ResetPlayableTaskMixerStateInteractor
import kotlinx.coroutines.withContext

class ApplyChangeSeparateOperationProcessor(
    private val dispatcher: CoroutineDispatcher,
    private val playableTaskProcessor: MixerDurationMigrationPlayableTaskProcessor,
    private val mixerRepository: MixerRepository,
    private val resetPlayableTaskMixerStateInteractor: ResetPlayableTaskMixerStateInteractor,
    private val getTaskSeparationTypeSelectedInteractor: GetTaskSeparationTypeSelectedInteractor,
    private val setTaskSeparationTypeSelectedInteractor: SetTaskSeparationTypeSelectedInteractor
) {
    suspend fun process(taskId: String, playlistId: String?): PlayableTask = withContext(dispatcher) {
        playableTaskProcessor.process(taskId, playlistId).also {
            // Order matters: the reset check below reads the mixer state again after this step may
            // have written a type into it.
            setTaskSeparationTypeOnMixerStateIfNotSet(task = it)
            resetMixerStateIfChangedSeparateType(taskId, it)
        }
    }

    private suspend fun setTaskSeparationTypeOnMixerStateIfNotSet(task: PlayableTask) {
        // No mixer state, or one that already has a type, is left untouched; otherwise the task's
        // separationType is written as is, even when it is null.
        mixerRepository.getMixerState(task)?.takeIf { it.taskSeparationType == null }?.also {
            mixerRepository.setTaskSeparationTypeOnMixerState(task, task.separationType)
        }
    }

    private suspend fun resetMixerStateIfChangedSeparateType(
        taskId: String,
        task: PlayableTask
    ) {
        val previousTaskSeparationType = getTaskSeparationTypeSelectedInteractor(taskId)
        when {
            // No type was selected for this task id yet, so the task's type becomes the selection;
            // a task with no type records nothing.
            previousTaskSeparationType == null -> {
                task.separationType?.also {
                    setTaskSeparationTypeSelectedInteractor(it, taskId)
                }
            }

            previousTaskSeparationType != task.separationType -> {
                // Nothing to do when the selected type differs from the task's type
            }

            else -> {
                val mixerState = mixerRepository.getMixerState(task = task)
                // Example: the selected type and the task type are both X; a mixer state holding
                // Y, or no mixer state at all, gives a mismatch and a reset, while one holding X
                // gives none.
                if (previousTaskSeparationType != mixerState?.taskSeparationType) {
                    resetPlayableTaskMixerStateInteractor(task)
                }
            }
        }
    }
}
