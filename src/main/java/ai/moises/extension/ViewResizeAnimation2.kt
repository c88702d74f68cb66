/*
 * Empty callback that accepts a nullable Animation and does nothing with it.
 */
package ai.moises.extension

import android.view.animation.Animation

internal object ViewResizeAnimation2 : ((Animation?) -> Unit) {
    override fun invoke(it: Animation?) { }
}
