/*
 * Constraint callback that clears the tip's horizontal constraints, then pairs both of its sides
 * with the balloon container's matching sides.
 */
package ai.moises.scalaui.component.tooltip

import ai.moises.scalaui.component.extension.clearHorizontalConstraints
import androidx.constraintlayout.widget.ConstraintSet
private class ScalaUITooltipViewSetupTipOnCenterHorizontal1(
    private val tooltipView: ScalaUITooltipView,
) : (ConstraintSet) -> Unit {
    override fun invoke(constraintSet: ConstraintSet) {
        constraintSet.clearHorizontalConstraints(tooltipView.binding.tip)
        // 6 is ConstraintSet.START and 7, in the next call, is END; both sides are paired with the
        // container's.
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
