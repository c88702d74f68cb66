package ai.moises.scalaui.component.tooltip

import ai.moises.scalaui.component.extension.clearHorizontalConstraints
import h3.q_2

private class ScalaUITooltipViewSetupTipOnStart1(
    private val tooltipView: ScalaUITooltipView,
) : (q_2) -> Unit {
    override fun invoke(constraintSet: q_2) {
        // Clearing removes an end or center link left by a previous position, so only side 6
        // remains.
        constraintSet.clearHorizontalConstraints(tooltipView.binding.tip)
        constraintSet.g(
            tooltipView.binding.tip.id, 6,
            tooltipView.binding.tooltipBalloonContainer.id, 6
        )
    }
}
