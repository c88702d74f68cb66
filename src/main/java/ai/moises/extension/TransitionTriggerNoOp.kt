/*
 * Empty callback that accepts a nullable MotionLayout and does nothing with it.
 */
package ai.moises.extension

import androidx.constraintlayout.motion.widget.MotionLayout

internal object TransitionTriggerNoOp : ((MotionLayout?) -> Unit) {
    override fun invoke(it: MotionLayout?) { }
}
