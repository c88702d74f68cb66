/*
 * Opens the view model's jam session setlist as a playlist with the given source, or does nothing
 * when it is null.
 */
package ai.moises.ui

import ai.moises.analytics.PlaylistEvent

internal suspend fun MainActivity.openJamSessionSetlist(
    source: PlaylistEvent.PlaylistSource
) {
    val setlist = mainViewModel.getJamSessionSetlist()
    setlist?.let {
        openPlaylist(
            playlist = it,
            source = source
        )
    }
}
