/*
 * Wraps a block with a Fragment receiver as a suspending coroutine body that runs it on the stored
 * fragment and ignores the scope.
 */
package ai.moises.extension

import androidx.fragment.app.Fragment
import kotlinx.coroutines.CoroutineScope

internal class DoWhenResumedLambda(
    private val block: (Fragment.() -> Unit),
    private val fragment: Fragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        block.invoke(fragment)
    }
}
