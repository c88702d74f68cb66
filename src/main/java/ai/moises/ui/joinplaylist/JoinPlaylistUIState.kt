/*
 * Immutable values the join screen renders: texts, the loading flag and the selected
 * JoinPlaylistState.
 */
package ai.moises.ui.joinplaylist

data class JoinPlaylistUIState(
    val inviteTitle: String = "",
    val playlistName: String = "",
    val songsDescription: String = "",
    val isLoading: Boolean = false,
    val joinState: JoinPlaylistState = JoinPlaylistState.optionA,
)
