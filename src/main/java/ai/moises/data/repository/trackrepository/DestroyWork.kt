/*
 * Cancels the downloads on both track downloaders, then deletes the temporary directory
 * recursively if the files manager returns one.
 */
package ai.moises.data.repository.trackrepository

import ai.moises.download.TracksDownloadManagerImpl

internal fun TrackRepositoryImpl.destroyWork() {
    (remoteDataSource.value as TracksDownloadManagerImpl).run {
        primaryTrackDownloader.cancelAllDownloads()
        secondaryTrackDownloader.cancelAllDownloads()
    }
    localDataSource.filesManager.getTmpDirectory()?.deleteRecursively()
}
