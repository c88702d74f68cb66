/*
 * Adapts a typed callback to ValueAnimator.AnimatorUpdateListener. A factory picks a kind and
 * wraps the callback with an unchecked cast to P. On each frame the listener reads animatedValue,
 * casts it to Float or Int by kind and passes it to the callback.
 */
package ai.moises.scalaui.component.animations

import android.animation.ValueAnimator

class ValueUpdateListener private constructor(
    private val kind: Kind,
    private val updatedValueBlock: (Any) -> Unit
) : ValueAnimator.AnimatorUpdateListener {
    private enum class Kind {
        ALPHA, SCALE, INT_VALUE
    }

    companion object {
        /**
         * For a generic P this cast is not checked at runtime, so a wrong P fails with
         * ClassCastException only where the callback uses the value.
         */
        fun <P : Any> alpha(block: (P) -> Unit) =
            ValueUpdateListener(Kind.ALPHA) { @Suppress("UNCHECKED_CAST") block(it as P) }

        fun <P : Any> scale(block: (P) -> Unit) =
            ValueUpdateListener(Kind.SCALE) { @Suppress("UNCHECKED_CAST") block(it as P) }

        fun <P : Any> intValue(block: (P) -> Unit) =
            ValueUpdateListener(Kind.INT_VALUE) { @Suppress("UNCHECKED_CAST") block(it as P) }
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            // This cast throws if the animator yields another type, for example when an INT_VALUE
            // listener is attached to an ofFloat animator.
            Kind.ALPHA -> updatedValueBlock(animation.animatedValue as Float)
            Kind.SCALE -> updatedValueBlock(animation.animatedValue as Float)
            Kind.INT_VALUE -> updatedValueBlock(animation.animatedValue as Int)
        }
    }
}
