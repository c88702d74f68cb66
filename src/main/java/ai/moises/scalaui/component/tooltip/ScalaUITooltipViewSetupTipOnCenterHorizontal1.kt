package ai.moises.scalaui.component.tooltip

import ai.moises.scalaui.component.extension.clearHorizontalConstraints
import h3.q_2

private class ScalaUITooltipViewSetupTipOnCenterHorizontal1(
    private val tooltipView: ScalaUITooltipView,
) : (q_2) -> Unit {
    override fun invoke(constraintSet: q_2) {
        // Only the tip is cleared. The balloon container keeps its horizontal constraints.
        constraintSet.clearHorizontalConstraints(tooltipView.binding.tip)
        // Center uses both sides, 6 and 7, which are the single sides used by the Start and End
        // setups.
        constraintSet.g(
            tooltipView.binding.tip.id, 6,
            tooltipView.binding.tooltipBalloonContainer.id, 6
        )
        constraintSet.g(
            tooltipView.binding.tip.id, 7,
            tooltipView.binding.tooltipBalloonContainer.id, 7
        )
    }
}
