package ai.moises.ui.playlist.playlist

/**
 * Bundles the thumbnail URL, title and duration text for the playlist's optional video card.
 */
data class PlaylistVideoUiState(
    val thumbUrl: String,
    val title: String,
    val durationText: String
)
