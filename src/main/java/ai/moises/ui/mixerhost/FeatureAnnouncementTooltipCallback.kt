/*
 * Shows a popup tooltip for a feature announcement, anchored to the view whose tag matches the
 * announcement, then reports the display back to the view model.
 */
package ai.moises.ui.mixerhost

import ai.moises.R
import ai.moises.extension.capitalizeFirst
import ai.moises.extension.findViewByTag
import ai.moises.scalaui.component.tooltip.ScalaUIPopupTooltip
import ai.moises.scalaui.component.tooltip.ScalaUITooltipView
import app.paywall.model.FeatureAnnouncementTooltip

internal class FeatureAnnouncementTooltipCallback(
    private val host: MixerHostFragment,
) : (FeatureAnnouncementTooltip?) -> Unit {
    override fun invoke(featureAnnouncementTooltip: FeatureAnnouncementTooltip?) {
        // A null announcement does nothing, and if no view carries the tag the method returns
        // early, so the view model is not told anything.
        featureAnnouncementTooltip?.let { tooltip ->
            val view = host.viewBinding.root.findViewByTag(
                tag = tooltip.viewTag,
            ) ?: return
            val context = host.requireContext()
            val customView = ScalaUITooltipView(context = host.requireContext()).apply {
                setTooltipType(ScalaUITooltipView.TooltipType.Middle)
                setTitleTextAppearance(
                    R.style.ScalaUITooltipView_Title,
                )
                tag = resources.getString(R.string.banner_content_description)
                    .lowercase()
                    .capitalizeFirst()
            }
            ScalaUIPopupTooltip(
                context = context,
                customView = customView,
            ).apply {
                tooltipView.title = tooltip.message
                setTipPosition(ScalaUITooltipView.TipPosition.TopEnd)
                // The negated y shifts the popup upward by the tutorial tooltip offset dimension,
                // truncated to whole pixels.
                show(
                    target = view,
                    y = -host.resources.getDimension(R.dimen.tutorial_tooltip_offset_y).toInt(),
                    position = ScalaUIPopupTooltip.PopupPosition.BottomCenter,
                )
            }
            // Runs only after show, so the display is reported only when a target view was found.
            host.mixerHostViewModel.onFeatureAnnouncementTooltipDisplayed(tooltip)
        }
    }
}
