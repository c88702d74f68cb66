/*
 * One suggested recent contact row, with an invited flag and a list item key.
 */
package ai.moises.ui.playlist.invitemembers

data class RecentContactUiState(
    val id: Long,
    val avatarUrl: String,
    val name: String,
    val invited: Boolean,
    val itemKey: Long
)
