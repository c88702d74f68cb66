/*
 * Wraps up to four lambdas in one MotionLayout.TransitionListener, so a caller handles only the
 * transition events it needs.
 */
package ai.moises.extension

import androidx.constraintlayout.motion.widget.MotionLayout

/**
 * Adds a transition listener made of callbacks; a callback left out is one of the shared no-ops
 * (TransitionCompletedNoOp, TransitionChangeNoOp, TransitionStartedNoOp, TransitionTriggerNoOp).
 */
fun MotionLayout.addTransitionListener(
    completion: (MotionLayout?) -> Unit = TransitionCompletedNoOp,
    onChange: (MotionLayout?, Int, Int, Float) -> Unit = TransitionChangeNoOp,
    onStart: (MotionLayout?) -> Unit = TransitionStartedNoOp,
    onTrigger: (MotionLayout?) -> Unit = TransitionTriggerNoOp
) {
    // Each call adds a separate listener, so two calls on one layout run both sets of callbacks.
    addTransitionListener(object : MotionLayout.TransitionListener {
        override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) = onStart(motionLayout)

        override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) =
            onChange(motionLayout, startId, endId, progress)

        // The completed state id is dropped, so completion learns only which layout finished.
        override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) = completion(motionLayout)

        // The trigger id, direction and progress are dropped.
        override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) =
            onTrigger(motionLayout)
    })
}
