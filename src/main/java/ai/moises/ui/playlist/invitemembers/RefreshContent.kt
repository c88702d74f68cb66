/*
 * Reloads setlist members, then recent contacts, wrapping the work in loading and finished states
 * on content, which the members collect combines into the UI state.
 */
package ai.moises.ui.playlist.invitemembers

import ai.moises.utils.ConnectivityError
import ai.moises.utils.ConnectivityMonitor
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun InviteMembersViewModel.refreshContent(fromUser: Boolean) {
    runCatching {
        content.value = InviteMembersLoading(fromUser)
        setlistMemberRepository.refreshSetlistMembers(setlistId)
        recentContactRepository.refreshRecentContact(setlistId)
        content.value = RefreshFinishedState(fromUser)
    }.onFailure { throwable ->
        if (throwable is CancellationException) throw throwable
        // When offline, any failure is reported as a ConnectivityError; when online, a throwable
        // that is not an Exception returns without touching content or Crashlytics.
        val exception = if (ConnectivityMonitor.isConnected()) {
            throwable as? Exception
        } else {
            ConnectivityError()
        } ?: return
        content.value = InviteMembersFail(fromUser, exception)
        FirebaseCrashlytics.getInstance().recordException(exception)
    }
}
