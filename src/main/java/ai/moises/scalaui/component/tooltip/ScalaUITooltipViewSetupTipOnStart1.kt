/*
 * Constraint callback that moves the tip to the balloon container's start edge.
 */
package ai.moises.scalaui.component.tooltip

import ai.moises.scalaui.component.extension.clearHorizontalConstraints
import androidx.constraintlayout.widget.ConstraintSet
private class ScalaUITooltipViewSetupTipOnStart1(
    private val tooltipView: ScalaUITooltipView,
) : (ConstraintSet) -> Unit {
    override fun invoke(constraintSet: ConstraintSet) {
        constraintSet.clearHorizontalConstraints(tooltipView.binding.tip)
        // 6 is ConstraintSet.START, pairing the tip's start side with the container's start side.
        constraintSet.g(
            tooltipView.binding.tip.id, 6,
            tooltipView.binding.tooltipBalloonContainer.id, 6
        )
    }
}
