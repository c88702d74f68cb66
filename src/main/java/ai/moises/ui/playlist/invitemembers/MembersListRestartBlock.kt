/*
 * Stores every argument of a MembersList call so the same call can be run again; invoke ignores
 * the flags passed to it and reuses the captured changed and defaults values.
 */
package ai.moises.ui.playlist.invitemembers

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

// Re-runs MembersList with the captured arguments when its scope restarts.
internal class MembersListRestartBlock(
    private val members: List<MemberUiState>,
    private val suggestions: List<RecentContactUiState>,
    private val showOnlyOwnerTag: Boolean,
    private val showSuggestions: Boolean,
    private val modifier: Modifier,
    private val listState: LazyListState,
    private val isRefreshing: Boolean,
    private val removeMemberOnClick: (MemberUiState) -> Unit,
    private val inviteMemberClick: (RecentContactUiState) -> Unit,
    private val onRefresh: () -> Unit,
    private val changed: Int,
    private val defaults: Int
) : Function2<Composer?, Int, Unit> {
    /**
     * Setting the lowest bit with changed or 1 before updateChangedFlags marks the repeated call
     * as forced, and defaults is passed through so omitted parameters keep their default values.
     */
    override fun invoke(composer: Composer?, flags: Int) {
        MembersList(
            members,
            suggestions,
            showOnlyOwnerTag,
            showSuggestions,
            modifier,
            listState,
            isRefreshing,
            removeMemberOnClick,
            inviteMemberClick,
            onRefresh,
            composer,
            updateChangedFlags(changed or 1),
            defaults
        )
    }
}
