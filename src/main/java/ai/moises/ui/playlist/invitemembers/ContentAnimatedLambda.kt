/*
 * Animated content that draws the full-size MembersList from the captured members, suggestions,
 * refresh state and callbacks. It takes its two display switches from the page type, so one member
 * list serves every page type.
 */
package ai.moises.ui.playlist.invitemembers

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

internal class ContentAnimatedLambda(
    private val members: List<MemberUiState>,
    private val suggestions: List<RecentContactUiState>,
    private val membersPageType: MembersPageType,
    private val isRefreshing: Boolean,
    private val removeMemberOnClick: (MemberUiState) -> Unit,
    private val inviteMemberClick: (RecentContactUiState) -> Unit,
    private val onRefresh: () -> Unit,
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {

    /**
     * The animation scope and the flags are ignored and there is no skip test, so MembersList is
     * called on every invocation.
     */
    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        // Owner-tag and suggestion visibility both come from membersPageType rather than from
        // separate parameters.
        MembersList(
            members = members,
            suggestions = suggestions,
            showOnlyOwnerTagOnMemberList = membersPageType.showOnlyOwnerTagOnMemberList,
            showSuggestions = membersPageType.showSuggestions,
            modifier = Modifier.fillMaxSize(),
            isRefreshing = isRefreshing,
            removeMemberOnClick = removeMemberOnClick,
            inviteMemberClick = inviteMemberClick,
            onRefresh = onRefresh
        )
    }
}
