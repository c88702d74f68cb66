/*
 * Builds a compact popup tooltip for the instructions toggle, anchors it to the badged image and
 * records that it was shown. It runs as the instructions dialog's dismiss callback and needs the
 * fragment attached, since requireContext throws otherwise.
 */
package ai.moises.ui.mixerhost

import ai.moises.R
import ai.moises.analytics.AnalyticsUtils
import ai.moises.data.sharedpreferences.userstore.UserSharedPreferencesImpl
import ai.moises.scalaui.component.tooltip.ScalaUIPopupTooltip
import ai.moises.scalaui.component.tooltip.ScalaUITooltipView

class InstructionsTooltipAction(
    private val fragment: MixerHostFragment,
) : () -> Unit {
    override fun invoke() {
        val context = fragment.requireContext()
        val tooltipView =
            ScalaUITooltipView(fragment.requireContext()).apply {
                tooltipType = ScalaUITooltipView.TooltipType.Compact
                setMessageTextAppearance(R.style.ScalaUI_TextAppearance_Label3Accentuated)
            }
        val tooltip = ScalaUIPopupTooltip(context, tooltipView)
        (tooltip.tooltipView).setMessage(R.string.try_modes_instructions_enable_tooltip_text)
        tooltip.setTipPosition(ScalaUITooltipView.TipPosition.TopEnd)
        // The negative yOffset moves the popup up by one medium spacing from its bottom-center
        // position under the anchor.
        tooltip.show(
            anchor = fragment.viewBinding.badgedImage,
            yOffset = -fragment.resources.getDimension(R.dimen.generic_medium_spacing).toInt(),
            popupPosition = ScalaUIPopupTooltip.PopupPosition.BottomCenter,
        )
        // The tooltip is shown only once
        AnalyticsUtils.saveBooleanPreference(
            (fragment.mixerHostViewModel.userSharedPreferences as UserSharedPreferencesImpl).sharedPreferences,
            "sharedPreferences",
            "SHOW_INSTRUCTIONS_TOOLTIP",
            false,
        )
    }
}
