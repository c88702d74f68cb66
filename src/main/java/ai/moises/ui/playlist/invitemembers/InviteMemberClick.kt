/*
 * Binds one contact to an invite callback as a no-argument click, and defines the view model's
 * invite action, which calls the repository and turns a failure into an InviteMembersFail state
 * plus a Crashlytics report.
 */
package ai.moises.ui.playlist.invitemembers

import ai.moises.utils.ConnectivityError
import ai.moises.utils.ConnectivityMonitor
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlin.coroutines.cancellation.CancellationException
import kotlin.jvm.internal.Lambda

internal class InviteMemberClick(
    private val inviteMemberClick: (RecentContactUiState) -> Unit,
    private val member: RecentContactUiState,
) : Lambda<Unit>(0),
    Function0<Unit> {
    override fun invoke() {
        inviteMemberClick(member)
    }
}

internal suspend fun InviteMembersViewModel.inviteMemberClick(member: RecentContactUiState) {
    runCatching { recentContactRepository.inviteToPlaylist(member.id) }.onFailure { throwable ->
        if (throwable is CancellationException) throw throwable
        // When offline, the error becomes ConnectivityError; when online, a throwable that is not
        // an Exception yields null, and the handler returns without touching state.
        val exception = if (ConnectivityMonitor.isConnected()) {
            throwable as? Exception
        } else {
            ConnectivityError()
        } ?: return
        content.value = InviteMembersFail(true, exception)
        FirebaseCrashlytics.getInstance().recordException(exception)
    }
}
