package ai.moises.data.repository.taskrepository

import ai.moises.data.model.Beat

internal class GetBeatsAction(
    private val repository: TaskRepositoryImpl,
    private val beatsPath: String,
) {
    suspend operator fun invoke(): List<Beat>? {
        // If reading locally fails or yields nothing, fall back to the remote service
        with(repository) {
            // Local exceptions and empty lists both count as missing here, but exceptions from the
            // remote call are not caught.
            return runCatching { localDataSource.taskCacheService.getBeats(beatsPath) }.getOrNull()?.takeIf {
                it.isNotEmpty()
            } ?: (remoteDataSource as TaskRemoteDataSourceImpl).service.getBeats(beatsPath)
        }
    }
}
