/*
 * Constraint callback that moves the tip to the balloon container's end edge.
 */
package ai.moises.scalaui.component.tooltip

import ai.moises.scalaui.component.extension.clearHorizontalConstraints
import androidx.constraintlayout.widget.ConstraintSet
private class ScalaUITooltipViewSetupTipOnEnd1(
    private val tooltipView: ScalaUITooltipView,
) : (ConstraintSet) -> Unit {
    override fun invoke(constraintSet: ConstraintSet) {
        constraintSet.clearHorizontalConstraints(tooltipView.binding.tip)
        // 7 is ConstraintSet.END, pairing the tip's end side with the container's end side.
        constraintSet.g(
            tooltipView.binding.tip.id, 7,
            tooltipView.binding.tooltipBalloonContainer.id, 7
        )
    }
}
