package ai.moises.data.repository.taskrepository

import ai.moises.data.repository.chordlevelrepository.ChordLevelCollector
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

internal class TasksCountAsFlowBlock(private val repository: TaskRepositoryImpl) {
    /**
     * Emits the local tasks count first (failures are ignored), then forwards
     * the remote tasks count.
     */
    suspend fun collect(collector: FlowCollector<Int>) {
        // Any failure reading the local count is swallowed, so the remote count is
        // still collected afterwards.
        runCatching {
            repository.localDataSource.taskLocalService.getTasksCount()
        }.onSuccess { localTasksCount ->
            collector.emit(localTasksCount)
        }
        // catch only covers upstream remote errors, turning them into -1; exceptions thrown by the
        // downstream collector still propagate.
        repository.remoteDataSource.taskRemoteService.getTracksTotalCountFlow()
            .catch { exception ->
                TasksCountAsFlowCatchBlock().emitFallback(this, exception)
            }.collect(ChordLevelCollector(collector, 1))
    }
}
