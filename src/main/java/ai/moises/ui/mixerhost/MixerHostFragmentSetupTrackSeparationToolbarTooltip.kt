/*
 * When asked to show, builds a popup tooltip under the back button describing track separation,
 * schedules its dismissal 4000 ms later and writes false to the tooltip's preference flag. A false
 * argument does nothing. The delayed dismissal waits for the fragment to be resumed and discards
 * any exception from dismiss.
 */
package ai.moises.ui.mixerhost

import ai.moises.R
import ai.moises.data.sharedpreferences.userstore.UserSharedPreferencesImpl
import ai.moises.extension.doWhenFragmentResumed
import ai.moises.scalaui.component.tooltip.ScalaUIPopupTooltip
import ai.moises.scalaui.component.tooltip.ScalaUITooltipView
import androidx.core.content.edit

internal class MixerHostFragmentSetupTrackSeparationToolbarTooltip(
    private val mixerHostFragment: MixerHostFragment
) : (Boolean) -> Unit {

    override fun invoke(shouldShow: Boolean): Unit = with(mixerHostFragment) {
        if (shouldShow) {
            // requireContext throws if the fragment is not attached.
            val context = requireContext()
            val trackSeparationTooltipView = ScalaUITooltipView(requireContext()).apply {
                id = R.id.track_separation_tooltip_view
                tooltipType = ScalaUITooltipView.TooltipType.Middle
                setTitleTextAppearance(R.style.TextUITextAppearanceTitle2_Medium)
            }
            val trackSeparationTooltip = ScalaUIPopupTooltip(context, trackSeparationTooltipView)
            trackSeparationTooltip.tooltipView.setTitle(R.string.track_separation_toolbar_tooltip_description)
            trackSeparationTooltip.setTipPosition(ScalaUITooltipView.TipPosition.TopEnd)
            // Dismissal is posted before show, but the delay makes it run afterwards; if the
            // fragment has no view, no dismissal is scheduled.
            view?.postDelayed(
                /* runnable = */ { showTrackSeparationTooltip(this, trackSeparationTooltip) },
                /* delayMillis = */ TRACK_SEPARATION_TOOLTIP_DURATION_MS
            )
            trackSeparationTooltip.show(
                anchorView = viewBinding.backButton,
                gravity = ScalaUIPopupTooltip.PopupPosition.BottomEnd,
                y = -resources.getDimensionPixelSize(R.dimen.horizontal_spacing_m)
            )
            (mixerHostViewModel.userSharedPreferences as UserSharedPreferencesImpl).sharedPreferences.edit {
                // Written only after show is called, through a cast that throws ClassCastException
                // if the preferences are another implementation.
                putBoolean("SHOW_TRACK_SEPARATION_TOOLBAR_TOOLTIP", false)
            }
        }
    }

    companion object {
        private const val TRACK_SEPARATION_TOOLTIP_DURATION_MS = 4000L

        private fun showTrackSeparationTooltip(
            mixerHostFragment: MixerHostFragment,
            trackSeparationTooltip: ScalaUIPopupTooltip
        ) {
            mixerHostFragment.doWhenFragmentResumed {
                // runCatching discards any exception dismiss throws.
                runCatching { trackSeparationTooltip.dismiss() }
            }
        }
    }
}
