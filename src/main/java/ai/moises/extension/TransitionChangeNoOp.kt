/*
 * Four-argument callback that takes a nullable MotionLayout, a start id, an end id and a progress
 * value, and ignores them all.
 */
package ai.moises.extension

import androidx.constraintlayout.motion.widget.MotionLayout

internal object TransitionChangeNoOp : ((MotionLayout?, Int, Int, Float) -> Unit) {
    override fun invoke(
        motionLayout: MotionLayout?,
        startId: Int,
        endId: Int,
        progress: Float
    ) { }
}
