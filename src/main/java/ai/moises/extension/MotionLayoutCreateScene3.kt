/*
 * Empty callback that takes a u value and does nothing with it.
 */
package ai.moises.extension

import androidx.constraintlayout.motion.widget.u

internal object MotionLayoutCreateScene3 : ((u) -> Unit) {
    override fun invoke(it: u) { }
}
