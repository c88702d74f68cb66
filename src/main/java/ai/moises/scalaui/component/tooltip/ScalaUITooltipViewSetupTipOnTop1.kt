/*
 * Constraint callback that places the tip above the balloon container after clearing both views'
 * vertical constraints.
 */
package ai.moises.scalaui.component.tooltip

import ai.moises.scalaui.component.extension.clearVerticalConstraints
import androidx.constraintlayout.widget.ConstraintSet
private class ScalaUITooltipViewSetupTipOnTop1(
    private val tooltipView: ScalaUITooltipView,
) : (ConstraintSet) -> Unit {
    override fun invoke(constraintSet: ConstraintSet) {
        // Apply constraints for a tip that is above the balloon

        constraintSet.clearVerticalConstraints(tooltipView.binding.tip)
        constraintSet.clearVerticalConstraints(tooltipView.binding.tooltipBalloonContainer)

        // 4 is BOTTOM and 3 is TOP, pairing the tip's bottom side with the container's top side.
        constraintSet.g(
            tooltipView.binding.tip.id, 4,
            tooltipView.binding.tooltipBalloonContainer.id, 3
        )
        // 0 is ConstraintSet.PARENT_ID, pairing the container's bottom side with the parent's
        // bottom side.
        constraintSet.g(
            tooltipView.binding.tooltipBalloonContainer.id, 4,
            0, 4
        )
    }
}
