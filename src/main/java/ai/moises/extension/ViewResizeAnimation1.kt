/*
 * Empty builder callback that leaves the given ResizeAnimationConfig unchanged.
 */
package ai.moises.extension

import ai.moises.utils.ResizeAnimationConfig

internal object ViewResizeAnimation1 : ((ResizeAnimationConfig) -> Unit) {
    override fun invoke(builder: ResizeAnimationConfig) { }
}
