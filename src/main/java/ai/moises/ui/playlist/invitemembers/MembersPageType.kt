/*
 * Each screen variant pairs a title resource with flags for the footer, the suggestions and
 * owner-only tags.
 */
package ai.moises.ui.playlist.invitemembers

import ai.moises.R

enum class MembersPageType(
    val title: Int,
    val showFooter: Boolean,
    val showSuggestions: Boolean,
    val showOnlyOwnerTagOnMemberList: Boolean
) {
    SetlistMembers(R.string.collaborative_setlist, false, false, true),
    InviteMembers(R.string.invite_members, true, true, false)
}
