/*
 * Launches its work as a new coroutine in the given scope, so the call returns at once.
 */
package ai.moises.ui.common.submittask

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

public fun SubmitTaskFragmentViewModel.cancelSubmission(coroutineScope: CoroutineScope) {
    coroutineScope.launch {
        throw NullPointerException()
    }
}
