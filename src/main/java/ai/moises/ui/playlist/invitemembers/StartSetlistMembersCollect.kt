/*
 * Combines the content state, setlist members, recent contacts and ownership into one UI state,
 * and updates mutableUiState whenever any source emits once all four have emitted. Each members
 * emission is also stored in members, which the remove handler searches. The trailing collect
 * drives the pipeline and suspends while it runs.
 */
package ai.moises.ui.playlist.invitemembers

import ai.moises.data.model.setlistmember.SetlistMember
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

internal suspend fun InviteMembersViewModel.startSetlistMembersCollect() {
    runCatching {
        // Keeps the latest members so removals can look them up
        val contentWithTransformations: Flow<List<SetlistMember>> =
            getSetlistMembersInteractor(setlistId).map { setlistMembers ->
                setlistMembers.also { members = it }
            }
        val setlistRecentContactsFlow = getSetlistRecentContactsInteractor(setlistId)
        // Only the owner can invite, and a null playlist counts as not owned.
        val canInviteFlow = playlistRepository.getPlaylistAsFlow(setlistId).map { playlist ->
            playlist?.isOwner == true
        }
        combine(
            content,
            contentWithTransformations,
            setlistRecentContactsFlow,
            canInviteFlow
        ) { state, contentMap, recentContactMap, canInvite ->
            val exception = (state as? InviteMembersFail)?.let {
                // A failed background refresh stays hidden while members are listed. It is shown
                // for user actions or when the list is empty.
                if (it.fromUser || contentMap.isEmpty()) {
                    it.exception
                } else {
                    null
                }
            }
            val fromUserRefresh = (state as? InviteMembersLoading)?.fromUser == true
            // Full loading applies only to a non-user refresh with nothing yet to show. A user
            // refresh shows the isRefreshing indicator instead.
            val isFullLoading = state is InviteMembersLoading && !state.fromUser && contentMap.isEmpty()
            val members = contentMap.mapIndexed { index, it ->
                MemberUiState(
                    id = it.id,
                    itemKey = index.toLong(),
                    isOwner = it.isCreator,
                    name = it.name,
                    avatarUrl = it.avatarUrl,
                    hasAccess = canInvite || it.isCreator
                )
            }
            // Suggestion keys start after the member keys so the two never collide, e.g. 3 members
            // give suggestion keys 3, 4, 5.
            val suggestions = if (!canInvite) emptyList() else recentContactMap.mapIndexed { index, it ->
                RecentContactUiState(
                    id = it.id,
                    itemKey = (contentMap.size + index).toLong(),
                    name = it.name,
                    avatarUrl = it.avatarUrl,
                    invited = it.invited
                )
            }
            mutableUiState.update {
                it.copy(
                    members = members,
                    suggestions = suggestions,
                    error = exception,
                    isRefreshing = fromUserRefresh,
                    isLoading = isFullLoading
                )
            }
        }.collect {}
    }
}
