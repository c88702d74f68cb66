/*
 * Holds an inner view holder, a state value and a change mask, and acts as a Compose content
 * function that takes a Composer and a changed-flags integer.
 */
package ai.moises.utils

import androidx.compose.runtime.Composer

internal class ComposableAdapterInnerViewHolderContent1(
    private val receiver: ComposableAdapter.InnerViewHolder,
    private val state: Any,
    private val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        throw NullPointerException()
    }
}
