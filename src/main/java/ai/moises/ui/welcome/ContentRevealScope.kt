/*
 * Turns on two shared Compose state flags in order from a suspending call, so observers reveal
 * center content before footer content.
 */
package ai.moises.ui.welcome

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay

internal class ContentRevealScope(
    private val isCenterContentShowing: MutableState<Boolean>,
    private val isFooterContentShowing: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        coroutineScope {
            // Shows the center content first and the footer 200 ms later.
            isCenterContentShowing.value = true
            // Cancellation during this delay leaves the footer flag unset.
            delay(200L)
            isFooterContentShowing.value = true
        }
    }
}
