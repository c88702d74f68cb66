/*
 * Pairs a member's name with an avatar URL; PlaylistUiState holds a list of these.
 */
package ai.moises.ui.playlist.playlist

data class MemberAvatarUiState(
    val name: String,
    val avatarUrl: String
)
