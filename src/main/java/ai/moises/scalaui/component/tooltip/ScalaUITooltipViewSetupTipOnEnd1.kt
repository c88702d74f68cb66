package ai.moises.scalaui.component.tooltip

import ai.moises.scalaui.component.extension.clearHorizontalConstraints
import h3.q_2

private class ScalaUITooltipViewSetupTipOnEnd1(
    private val tooltipView: ScalaUITooltipView,
) : (q_2) -> Unit {
    override fun invoke(constraintSet: q_2) {
        // Clearing removes a start or center link left by a previous position, so only side 7
        // remains.
        constraintSet.clearHorizontalConstraints(tooltipView.binding.tip)
        constraintSet.g(
            tooltipView.binding.tip.id, 7,
            tooltipView.binding.tooltipBalloonContainer.id, 7
        )
    }
}
