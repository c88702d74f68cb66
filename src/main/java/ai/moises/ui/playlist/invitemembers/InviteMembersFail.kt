/*
 * Failure event recording whether the user started the request and the exception, if any.
 */
package ai.moises.ui.playlist.invitemembers

data class InviteMembersFail(
    val fromUser: Boolean,
    val exception: Exception?
) : InviteMembersEvent() {
    override fun toString(): String = "Fail(fromUser=$fromUser, exception=$exception)"
}
