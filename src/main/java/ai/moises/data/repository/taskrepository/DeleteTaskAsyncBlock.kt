package ai.moises.data.repository.taskrepository

import kotlinx.coroutines.CoroutineScope

internal class DeleteTaskAsyncBlock(
    private val repository: TaskRepositoryImpl,
    private val taskId: String,
) {
    // Deletes the task remotely, then locally; any failure is returned as a failed Result
    suspend operator fun invoke(scope: CoroutineScope): Result<Unit> = runCatching {
        repository.remoteDataSource.remoteService.deleteTask(taskId)
        // Runs only if the remote delete returned without throwing, so a failed remote call keeps
        // the local copy.
        repository.localDataSource.deleteTask(taskId)
    }
}
