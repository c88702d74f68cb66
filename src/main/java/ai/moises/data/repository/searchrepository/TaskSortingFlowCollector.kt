/*
 * Wraps a downstream collector so that each emitted list of task ids is looked up in local storage
 * and forwarded as tasks.
 */
package ai.moises.data.repository.searchrepository

import kotlinx.coroutines.flow.FlowCollector

class TaskSortingFlowCollector(
    val downstream: FlowCollector<Any>,
    val dependencies: SearchRepositoryDependencies,
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // Any other emitted type fails this cast with a ClassCastException.
        val searchResult = value as List<String>
        val tasks = dependencies.taskLocalService.getTasksById(searchResult)
        // Keeps the tasks in the order of the searched ids
        downstream.emit(tasks.sortedWith(compareBy { searchResult.indexOf(it.taskId) }))
    }
}
