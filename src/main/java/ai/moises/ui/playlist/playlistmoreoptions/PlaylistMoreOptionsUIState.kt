package ai.moises.ui.playlist.playlistmoreoptions

/**
 * Immutable snapshot of the options sheet: its title, which actions are offered, and whether it
 * should close.
 */
data class PlaylistMoreOptionsUIState(
    val title: String,
    val isEditEnabled: Boolean,
    val canDeletePlaylist: Boolean,
    val canLeavePlaylist: Boolean,
    val close: Boolean
)
