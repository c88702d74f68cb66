package ai.moises.ui.playlist.invitemembers

/**
 * Load state of the members list: idle, loading (from a user refresh or not), refreshed or
 * [InviteMembersFail].
 */
sealed class InviteMembersEvent

object InviteMembersIdle : InviteMembersEvent()

data class InviteMembersLoading(val fromUser: Boolean) : InviteMembersEvent()

/** Both the members and the recent contacts were refreshed. */
data class RefreshFinishedState(val fromUser: Boolean) : InviteMembersEvent()
