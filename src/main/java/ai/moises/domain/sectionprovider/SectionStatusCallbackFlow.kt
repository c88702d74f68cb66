/*
 * Streams the section state of one task into a producer scope. The task's sections operation comes
 * from the current playable task when that task is the requested one, and otherwise from the
 * repository's task flow. Each emitted operation cancels the previous inner job and starts a new
 * collection of getSectionsState, whose states are forwarded with trySend.
 */
package ai.moises.domain.sectionprovider

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import ai.moises.data.model.Task
import ai.moises.data.model.operations.SectionsOperation
import ai.moises.domain.model.PlayableTask

internal suspend fun SectionStatusProviderImpl.sectionStatusCallbackFlow(
    taskId: String,
    producerScope: ProducerScope<SectionState>
) {
    // Kept across emissions so that a newer operation cancels the older collection.
    var sectionsJob: Job? = null
    val currentTask = getCurrentPlayableTaskInteractor().value

    val currentPlayingTaskIsRequested = currentTask?.taskId == taskId

    // The playing task is followed directly; any other task is read from the repository
    if (currentPlayingTaskIsRequested) {
        getCurrentPlayableTaskInteractor()
            .mapNotNull { task -> task?.takeIf { it.taskId == taskId } }
            .map { task -> task.sectionsOperation }
    } else {
        taskRepository.getTaskAsFlow(
            taskId = taskId, userId = null
        ).map { task -> task?.sectionsOperation }
    }.collect { sectionsOperation ->
        sectionsJob?.cancel()
        sectionsJob = producerScope.launch {
            getSectionsState(taskId, sectionsOperation).collect { state ->
                producerScope.trySend(state)
            }
        }
    }
    // Reached only when the outer flow completes; it then waits until the channel closes.
    producerScope.awaitClose()
}

/** The task's sections operation, the first of its operations of that kind. */
private val PlayableTask.sectionsOperation: SectionsOperation?
    get() = operations.filterIsInstance<SectionsOperation>().firstOrNull()

private val Task.sectionsOperation: SectionsOperation?
    get() = operations.filterIsInstance<SectionsOperation>().firstOrNull()
