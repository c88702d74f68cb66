/*
 * Image URL and color for the playlist background; a null field is skipped.
 */
package ai.moises.ui.playlist.playlist

data class PlaylistBackground(
    val url: String?,
    val color: String?
)
