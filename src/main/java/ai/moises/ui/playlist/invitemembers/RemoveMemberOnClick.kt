/*
 * Removes a member by finding it in the last collected members list and records the interaction
 * for tracking. It then runs a non-user refresh.
 */
package ai.moises.ui.playlist.invitemembers

import ai.moises.utils.ConnectivityError
import ai.moises.utils.ConnectivityMonitor
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun InviteMembersViewModel.onRemoveMemberOnClick(member: MemberUiState) {
    runCatching {
        // A member missing from members is skipped, but the refresh still runs.
        members.find { it.id == member.id }?.let {
            removeMemberInteractor(setlistId, listOf(it))
            playlistTracker.interactedItems.add(it.memberId)
        }
        refreshContent(false)
    }.onFailure { throwable ->
        if (throwable is CancellationException) throw throwable
        val exception = if (ConnectivityMonitor.isConnected()) {
            throwable as? Exception
        } else {
            ConnectivityError()
        } ?: return
        // Marked fromUser so the collector shows the error even when members are already listed.
        content.value = InviteMembersFail(true, exception)
        FirebaseCrashlytics.getInstance().recordException(exception)
    }
}
