package ai.moises.data.repository.taskrepository

import kotlinx.coroutines.flow.FlowCollector

internal class GetLyricsFromMetadataAction(
    private val repository: TaskRepositoryImpl,
    private val taskId: String,
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        // Emits the local lyrics if they can be read, then always emits the remote ones
        with(repository) {
            // A failure to read the local value is swallowed, so the collector may receive
            // only the remote value.
            runCatching { localDataSource.taskCacheService.getLyricsFromMetadata(taskId) }
                .onSuccess { collector.emit(it) }
            // Remote errors are not caught and reach the caller.
            collector.emit((remoteDataSource as TaskRemoteDataSourceImpl).service.getLyricsFromMetadata(taskId))
        }
    }
}
