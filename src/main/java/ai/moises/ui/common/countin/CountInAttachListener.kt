/*
 * Runs a one-time setup on a count-in view once the target view is attached to a window, then
 * unregisters itself. Mode 0 shows the step ring, rebuilds its arcs, restores the highlight and
 * plays the slide-up animation; any other mode fades in the value text.
 */
package ai.moises.ui.common.countin

import ai.moises.R
import ai.moises.extension.fadeIn
import android.view.View
import android.view.animation.AnimationUtils

/**
 * Mode 0 shows and animates the steps once attached; any other mode fades in the value text.
 */
internal class CountInAttachListener(private val target: View, private val owner: CountInView, private val mode: Int) :
    View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(view: View) {
        when (mode) {
            0 -> with(owner) {
                // Removing the listener first means a later re-attach will not run the setup
                // again.
                target.removeOnAttachStateChangeListener(this@CountInAttachListener)
                val slideUp = AnimationUtils.loadAnimation(context, R.anim.slide_up_anim)
                with(binding.countInStep) {
                    alpha = 1f
                    rebuildArcs()
                    // currentValue is one-based, so a value of 3 highlights arcs 0 to 2; a single
                    // step keeps its initial style.
                    if (size > 1) setCurrentStep(currentValue - 1)
                    startAnimation(slideUp)
                }
            }
            else -> with(owner) {
                target.removeOnAttachStateChangeListener(this@CountInAttachListener)
                with(binding) {
                    fadeIn(valueText)
                }
            }
        }
    }

    /**
     * Detaching needs no cleanup.
     */
    override fun onViewDetachedFromWindow(view: View) {
    }
}
