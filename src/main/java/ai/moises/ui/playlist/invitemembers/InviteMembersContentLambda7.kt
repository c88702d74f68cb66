/*
 * Stores the twelve arguments and the change and default flags of one InviteMembersContent call,
 * so Compose can rerun that call during recomposition. Each invoke passes the stored values back,
 * together with the composer it is given.
 */
package ai.moises.ui.playlist.invitemembers

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

/**
 * Restarts InviteMembersContent with the arguments of its last composition.
 */
internal class InviteMembersContentLambda7(
    private val membersPageType: MembersPageType,
    private val modifier: Modifier,
    private val members: List<MemberItem>,
    private val suggestions: List<MemberSuggestion>,
    private val isRefreshing: Boolean,
    private val widthSizeClass: Int,
    private val isLoading: Boolean,
    private val onCloseClick: () -> Unit,
    private val onRefresh: () -> Unit,
    private val removeMemberOnClick: (MemberItem) -> Unit,
    private val inviteMemberClick: (MemberSuggestion) -> Unit,
    private val footer: (Composer, Int) -> Unit,
    private val changed: Int,
    private val changed1: Int,
    private val defaults: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, flags: Int) {
        // The first change word gets its lowest bit set before updateChangedFlags, while changed1
        // only goes through updateChangedFlags; defaults is passed back as stored, so the callee
        // sees the same defaults mask as on the first call.
        InviteMembersScreens.InviteMembersContent(
            membersPageType,
            modifier,
            members,
            suggestions,
            isRefreshing,
            widthSizeClass,
            isLoading,
            onCloseClick,
            onRefresh,
            removeMemberOnClick,
            inviteMemberClick,
            footer,
            composer,
            updateChangedFlags(changed or 1),
            updateChangedFlags(changed1),
            defaults
        )
    }
}
