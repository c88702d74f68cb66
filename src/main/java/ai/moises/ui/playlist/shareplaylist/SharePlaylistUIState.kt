package ai.moises.ui.playlist.shareplaylist


/**
 * Defaults mean unshared, not editable, with no share request running.
 */
data class SharePlaylistUIState(
    val isShared: Boolean = false,
    val isEditEnabled: Boolean = false,
    val shareState: ShareState = Idle,
    val playlistType: ScalaPlaylistType = ScalaPlaylistType.DYNAMIC
)

/** A static playlist keeps its songs; a dynamic one follows its source. */
enum class ScalaPlaylistType { STATIC, DYNAMIC }
