/*
 * Holds the invite screen's member rows, contact suggestions, error and refreshing and loading
 * flags.
 */
package ai.moises.ui.playlist.invitemembers

data class InviteMembersUiState(
    val members: List<MemberUiState>,
    val suggestions: List<RecentContactUiState>,
    val error: Exception?,
    val isRefreshing: Boolean,
    val isLoading: Boolean
)
