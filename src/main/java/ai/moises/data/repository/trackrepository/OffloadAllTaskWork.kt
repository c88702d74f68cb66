package ai.moises.data.repository.trackrepository

import kotlinx.coroutines.withContext

/**
 * Offloads all tasks' tracks through the local data source on its dispatcher, suspending until it
 * returns.
 */
internal suspend fun TrackRepositoryImpl.offloadAllTaskWork() {
    withContext(localDataSource.dispatcher) {
        localDataSource.offloadAllTasksTracks()
    }
}
