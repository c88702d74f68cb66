/*
 * Offloads one task's local tracks on the local dispatcher, then cancels that task's downloads on
 * both downloaders; cancelling only happens after the offload returns without throwing.
 */
package ai.moises.data.repository.trackrepository

import ai.moises.download.TracksDownloadManagerImpl
import kotlinx.coroutines.withContext

internal suspend fun TrackRepositoryImpl.offloadTaskWork(taskId: String) {
    withContext(localDataSource.dispatcher) {
        localDataSource.offloadTaskTracks(taskId)
    }
    (remoteDataSource.value as TracksDownloadManagerImpl).run {
        primaryTrackDownloader.cancelTrackDownload(taskId)
        secondaryTrackDownloader.cancelTrackDownload(taskId)
    }
}
