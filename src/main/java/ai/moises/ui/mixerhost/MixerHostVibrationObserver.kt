/*
 * Gives a VIRTUAL_KEY haptic tick on the windowDraw view when asked to vibrate.
 */
package ai.moises.ui.mixerhost

import android.view.HapticFeedbackConstants

internal class MixerHostVibrationObserver(
    private val fragment: MixerHostFragment
) : (Boolean) -> Unit {
    override fun invoke(shouldVibrate: Boolean) {
        // False values do nothing.
        if (shouldVibrate) {
            fragment.viewBinding.windowDraw.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
        }
    }
}
