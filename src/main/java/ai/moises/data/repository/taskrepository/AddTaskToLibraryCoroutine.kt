package ai.moises.data.repository.taskrepository

import kotlinx.coroutines.CoroutineScope

internal class AddTaskToLibraryCoroutine(
    private val repository: TaskRepositoryImpl,
) {
    // Raises the cached task count by one after a task is added to the library
    suspend operator fun invoke(scope: CoroutineScope) {
        // Only the cached count changes here; no task data is fetched or stored.
        repository.updateTaskCountCache(1)
    }
}
