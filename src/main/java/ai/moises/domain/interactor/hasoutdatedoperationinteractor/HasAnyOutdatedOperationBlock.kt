package ai.moises.domain.interactor.hasoutdatedoperationinteractor

import ai.moises.data.model.Task
import ai.moises.data.model.operations.SeparateOperation
import ai.moises.domain.model.PlayableTask
import kotlinx.coroutines.CoroutineScope

/**
 * Compares the first separate operation of the playable task with the first one of the stored task.
 */
class HasAnyOutdatedOperationBlock(
  val playableTask: PlayableTask,
  private val getTask: suspend (String) -> Task?
) : suspend (CoroutineScope) -> Boolean {
  override suspend fun invoke(scope: CoroutineScope): Boolean {
    // A task missing from storage counts as not outdated.
    val task = getTask(playableTask.taskId) ?: return false
    val operation = playableTask.operations.filterIsInstance<SeparateOperation>().firstOrNull() ?: return false
    val taskOperation = task.operations.filterIsInstance<SeparateOperation>().firstOrNull()
    // True only when the playable task's first separate operation is flagged outdated and has the
    // same id as the stored task's first one.
    return taskOperation != null && operation.outdated && operation.id == taskOperation.id
  }
}
