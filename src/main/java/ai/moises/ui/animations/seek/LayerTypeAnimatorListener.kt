/*
 * Switches the volume selector to a hardware layer while an animation runs, so it is drawn from a
 * cached layer during the animation. The layer type is set back to none when the animation ends or
 * is cancelled, and the caller's matching callback is invoked after each layer change.
 */
package ai.moises.ui.animations.seek

import ai.moises.ui.common.VolumeSelector
import android.animation.Animator
import android.view.View

internal class LayerTypeAnimatorListener(
    private val volumeSelector: VolumeSelector,
    private val onStart: () -> Unit,
    private val onEnd: () -> Unit,
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        volumeSelector.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        onStart()
    }

    override fun onAnimationEnd(animation: Animator) {
        volumeSelector.setLayerType(View.LAYER_TYPE_NONE, null)
        onEnd()
    }

    override fun onAnimationCancel(animation: Animator) {
        volumeSelector.setLayerType(View.LAYER_TYPE_NONE, null)
        onEnd()
    }

    override fun onAnimationRepeat(animation: Animator) = Unit
}
