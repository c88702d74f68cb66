/*
 * Suspend block that compares the caller's loading flag with the refreshing flag of a Material 3
 * pull-to-refresh state.
 */
package ai.moises.ui.playlist.invitemembers

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import kotlinx.coroutines.CoroutineScope

// Ends the pull-to-refresh indicator once loading has finished
@OptIn(ExperimentalMaterial3Api::class)
internal class MembersListPullRefreshReset(
    private val isRefreshing: Boolean,
    private val pullRefreshState: PullToRefreshState,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Both checks are needed because endRefresh runs only when loading is over and the
        // indicator is still showing, so repeated runs do nothing.
        if (!isRefreshing && pullRefreshState.isRefreshing) {
            pullRefreshState.endRefresh()
        }
    }
}
