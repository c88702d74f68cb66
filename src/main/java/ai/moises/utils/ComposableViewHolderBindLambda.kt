/*
 * Wraps a view holder and a state value as a Compose content function. When the change flags mark
 * the call as unchanged and the composer is skipping, it skips to the group end and does no
 * further work.
 */
package ai.moises.utils

import androidx.compose.runtime.Composer

internal class ComposableViewHolderBindLambda(private val viewHolder: ComposableViewHolder, private val state: Any) :
    (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0x0000000b) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        throw NullPointerException()
    }
}
