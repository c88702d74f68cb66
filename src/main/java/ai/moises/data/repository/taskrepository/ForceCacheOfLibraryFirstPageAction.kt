package ai.moises.data.repository.taskrepository

import ai.moises.data.model.TaskPageIndex

internal class ForceCacheOfLibraryFirstPageAction(private val repository: TaskRepositoryImpl) {
    suspend operator fun invoke() {
        // Loads the first library page only for its caching side effect; failures are ignored
        runCatching {
            // The returned page is discarded, and runCatching swallows every exception, including
            // coroutine cancellation.
            with(repository) { getTasks(null, null, null, null) }
        }
    }
}
