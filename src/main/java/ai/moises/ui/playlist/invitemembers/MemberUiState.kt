/*
 * One member row: identity, avatar, owner flag, list key and access flag.
 */
package ai.moises.ui.playlist.invitemembers

data class MemberUiState(
    val id: Long,
    val avatarUrl: String,
    val name: String,
    val isOwner: Boolean,
    val itemKey: Long,
    val hasAccess: Boolean
)
