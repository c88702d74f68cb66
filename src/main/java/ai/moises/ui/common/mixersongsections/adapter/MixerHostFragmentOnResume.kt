package ai.moises.ui.common.mixersongsections.adapter

import android.view.View

/**
 * Posted by SongSectionsAdapter after it binds a section button: when the section asks to be
 * animated, the button pulses once (scales up and back). The adapter restores full scale when the
 * view is detached or recycled.
 */
internal class MixerHostFragmentOnResume(
    private val shouldAnimate: Boolean,
    private val adapter: SongSectionsAdapter,
    private val button: View,
) : Runnable {
    override fun run() {
        if (!shouldAnimate) return
        button.animate().scaleX(PULSE_SCALE).scaleY(PULSE_SCALE).setDuration(PULSE_MS).withEndAction {
            button.animate().scaleX(1f).scaleY(1f).setDuration(PULSE_MS)
        }
    }

    private companion object {
        const val PULSE_SCALE = 1.1f
        const val PULSE_MS = 150L
    }
}
