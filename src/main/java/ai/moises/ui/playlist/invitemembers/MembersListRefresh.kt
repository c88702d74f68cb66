/*
 * Suspend block that ignores its coroutine scope and calls the given refresh callback.
 */
package ai.moises.ui.playlist.invitemembers

import kotlinx.coroutines.CoroutineScope

internal class MembersListRefresh(
    private val onRefresh: () -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        onRefresh()
    }
}
