/*
 * Applies the left, top, right and bottom margins fixed at construction to each MarginLayoutParams
 * it is invoked with.
 */
package ai.moises.extension

import android.view.ViewGroup

internal class SetMarginsAction(
    private val left: Int,
    private val top: Int,
    private val right: Int,
    private val bottom: Int
) : ((ViewGroup.MarginLayoutParams) -> Unit) {
    override fun invoke(it: ViewGroup.MarginLayoutParams) {
        it.setMargins(left, top, right, bottom)
    }
}
