package ai.moises.ui

import ai.moises.analytics.PlaylistEvent
import ai.moises.domain.model.Playlist
import base.AuthResultListener

internal class PlaylistDeepLinkAction(
    private val activity: MainActivity,
    private val playlist: Playlist,
    private val source: PlaylistEvent.PlaylistSource
): Function1<AuthResultListener, Unit> {
    override fun invoke(safeHandler: AuthResultListener) {
        // Recording stops before the playlist opens; the listener argument is unused.
        activity.mainViewModel.stopRecorder()
        activity.openPlaylist(playlist, source)
    }
}
