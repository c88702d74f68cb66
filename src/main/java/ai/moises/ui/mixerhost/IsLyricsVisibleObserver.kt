/*
 * Cross-fades the root background between a surface-variant color and the mixer host drawable when
 * lyrics visibility changes. pendingAutoShow keeps the last value, so a repeated value starts no
 * new fade.
 */
package ai.moises.ui.mixerhost

import ai.moises.R
import android.graphics.drawable.TransitionDrawable
import m3.ContextColors

class IsLyricsVisibleObserver(
    private val fragment: MixerHostFragment,
) : (Boolean) -> Unit {
    override fun invoke(show: Boolean) {
        if (fragment.pendingAutoShow != show) {
            fragment.pendingAutoShow = show

            val colorPrimary = ContextColors.getDrawable(fragment.requireContext(), R.drawable.multiple_bg_daw_mixer_host)
            val colorSurfaceVariant = ContextColors.getDrawable(fragment.requireContext(), R.color.color_surface_variant)

            // TransitionDrawable fades from its first layer to its second, so show true goes
            // surface variant to mixer drawable over 300 ms and false reverses it.
            val transitionDrawable =
                TransitionDrawable(
                    if (show) {
                        arrayOf(colorSurfaceVariant, colorPrimary)
                    } else {
                        arrayOf(colorPrimary, colorSurfaceVariant)
                    },
                )

            fragment.viewBinding.rootView.background = transitionDrawable
            transitionDrawable.startTransition(300)
        }
    }
}
