/*
 * Shows or hides the chords tooltip as a Boolean observer. When the value is true and the tooltip
 * is not visible, it fades the tooltip in over 300 ms, starts a bounce sized by a spacing
 * dimension, and attaches a click listener. False hands hiding to the fragment, and null throws at
 * the non-null assertion.
 */
package ai.moises.ui.mixer

import ai.moises.R
import ai.moises.extension.animateBounce
import android.view.View
import app.queue.AnimationStartAction

internal class ChordsToolTipAction(
    private val fragment: MixerFragment
) : Function1<Boolean?, Unit> {

    override fun invoke(isVisible: Boolean?) {
        if (isVisible!!) {
            val tooltip = fragment.viewBinding.chordsTooltip

            // The guard stops repeated true values from restarting the fade and bounce or
            // re-adding the listener while the tooltip is already shown.
            if (tooltip.visibility != View.VISIBLE) {
                val animator = tooltip.animate()
                animator.alpha(1.0f)
                animator.setDuration(300L)
                animator.withStartAction(TooltipStartAction(0, tooltip))
                animator.withEndAction(AnimationStartAction(3))
                animator.start()

                tooltip.animateBounce(tooltip.resources.getDimension(R.dimen.spacing_scala_1))

                tooltip.setOnClickListener(MixerClickListener(tooltip, fragment, 2))
            }
        } else {
            fragment.hideChordsTooltip()
        }
    }
}
