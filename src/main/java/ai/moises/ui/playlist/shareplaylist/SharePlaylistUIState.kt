package ai.moises.ui.playlist.shareplaylist


/**
 * Defaults mean unshared, not editable, with no share request running.
 */
data class SharePlaylistUIState(
    val isShared: Boolean = false,
    val isEditEnabled: Boolean = false,
    val shareState: ShareState = Idle
)
