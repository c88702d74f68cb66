/*
 * Starts a track download for the first task of the global playlist, reading one value from each
 * flow with first(). It picks the playlist flagged isGlobal, loads that playlist's first tasks
 * page, and passes the first task's id to the download with false; a null at any step returns
 * without downloading.
 */
package ai.moises.domain.interactor.trypreloadfirstdemosonginteractor

import ai.moises.domain.interactor.downloadplayabletracksinteractor.DownloadPlayableTracksInteractorImpl
import ai.moises.domain.interactor.getplaylistfirsttaskspageinteractor.GetPlaylistFirstTasksPageInteractor
import ai.moises.domain.playlistsprovider.JamSessionNotificationPlaylistProvider
import kotlinx.coroutines.flow.first

/**
 * Tries to preload the first song of the global playlist.
 */
class TryPreloadFirstDemoSongInteractor(
    private val playlistsProvider: JamSessionNotificationPlaylistProvider,
    private val getPlaylistFirstTasksPageInteractor: GetPlaylistFirstTasksPageInteractor,
    private val downloadPlayableTracksInteractor: DownloadPlayableTracksInteractorImpl
) {

    suspend operator fun invoke() {
        val globalPlaylist = playlistsProvider.getPlaylists().first()?.firstOrNull { it.isGlobal } ?: return

        val playlistFirstTasksPage = getPlaylistFirstTasksPageInteractor(globalPlaylist.id).first()?.firstOrNull() ?: return
        val taskId = playlistFirstTasksPage.id ?: return
        downloadPlayableTracksInteractor(taskId, false)
    }
}
