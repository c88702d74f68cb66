/*
 * Stops the recorder first and then opens the linked playlist through MainActivity, passing on the
 * source it came from.
 */
package ai.moises.ui

import ai.moises.analytics.PlaylistEvent
import ai.moises.domain.model.Playlist
import androidx.appcompat.app.AppCompatActivity

internal class PlaylistDeepLinkAction(
    private val activity: MainActivity,
    private val playlist: Playlist,
    private val source: PlaylistEvent.PlaylistSource
): Function1<AppCompatActivity, Unit> {
    override fun invoke(safeHandler: AppCompatActivity) {
        activity.mainViewModel.stopRecorder()
        activity.openPlaylist(playlist, source)
    }
}
