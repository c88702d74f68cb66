package ai.moises.data.repository.taskrepository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal class DeleteTasksBlock(
    private val repository: TaskRepositoryImpl,
    private val tasksIds: Array<String>,
) {
    // Deletes all tasks concurrently, removes each deleted task from the library pager
    // and lowers the cached task count by the number of deleted tasks.
    suspend operator fun CoroutineScope.invoke() {
        // Each delete yields a Result, so awaitAll finishes even when some deletes fail.
        val results = tasksIds.map { async { DeleteTaskAsyncBlock(repository, it)(this) } }.awaitAll()
        val deletedIds = tasksIds.filterIndexed { index, _ -> results[index].isSuccess }
        deletedIds.forEach { deletedTaskId ->
            val task = repository.libraryPager?.items?.value?.firstOrNull { it.id == deletedTaskId }
            task?.let { repository.libraryPager?.remove(it) }
        }
        repository.updateTaskCountCacheBy(-deletedIds.size)
    }
}
