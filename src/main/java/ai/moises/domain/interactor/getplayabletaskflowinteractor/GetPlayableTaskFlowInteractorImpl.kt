/*
 * Turns a one-off playable task into a stream that first yields the task unchanged and then
 * re-yields it whenever the repository reports a newly completed sections or lyrics operation.
 * Each repository update is checked against the last emitted task, held in currentTask. At most
 * one operation is merged per update. UpdatePlayableTaskFilter decides which old operations the
 * merged one replaces.
 */
package ai.moises.domain.interactor.getplayabletaskflowinteractor

import ai.moises.data.model.OperationStatus
import ai.moises.data.model.operations.LyricsOperation
import ai.moises.data.model.operations.SectionsOperation
import ai.moises.data.repository.taskrepository.TaskMarker
import ai.moises.data.repository.taskrepository.TaskRepositoryImpl
import ai.moises.domain.model.PlayableTask
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetPlayableTaskFlowInteractorImpl internal constructor(
    private val taskRepository: TaskMarker,
) {

    /**
     * Shared with UpdatePlayableTaskFilter, which uses it to decide whether same-type operations
     * are dropped.
     */
    val operationTypes = listOf(
        SectionsOperation::class,
        LyricsOperation::class,
    )

    operator fun invoke(playableTask: PlayableTask): Flow<PlayableTask> {
        return flow {

            // The given task is emitted before collecting, so a collector gets a value without
            // waiting for the repository.
            emit(playableTask)
            var currentTask = playableTask

            (taskRepository as TaskRepositoryImpl).getTaskAsFlow(
                taskId = playableTask.taskId,
                userId = playableTask.playlistTaskId,
            ).collect { task ->
                val taskOperation = task?.operations?.filter {
                    // Only sections or lyrics operations that have completed are candidates.
                    operationTypes.contains(it::class) && it.status == OperationStatus.Completed
                }?.firstOrNull { taskOperation ->
                    val optionalOperation = currentTask.operations.findLast {
                        it::class == taskOperation::class && it.id == taskOperation.id
                    }

                    // A candidate counts as a change when the current task lacks it or holds it
                    // with another status. For example, current lyrics "a" InProgress and
                    // repository lyrics "a" Completed gives true.
                    if (optionalOperation != null) {
                        optionalOperation.status != taskOperation.status
                    } else {
                        true
                    }
                }

                // Null means nothing changed in this update, so nothing is emitted.
                if (taskOperation != null) {
                    // Each copy starts from the last emitted task, so earlier updates are kept.
                    currentTask = currentTask.copy(
                        operations = currentTask.operations.filterNot(
                            UpdatePlayableTaskFilter(this@GetPlayableTaskFlowInteractorImpl, taskOperation)
                        ) + taskOperation
                    )
                    emit(currentTask)
                }
            }
        }
    }
}
