/*
 * Launches its work in the given scope, so the call returns at once and the work is cancelled
 * along with that scope.
 */
package ai.moises.ui.common.submittask

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

fun SubmitTaskFragmentViewModel.setupUserUpdateListener(
    coroutineScope: CoroutineScope,
    userStateFlow: Flow<User?>
) {
    coroutineScope.launch {
        throw NullPointerException()
        userStateFlow.collect(UserFlowCollector())
    }
}
