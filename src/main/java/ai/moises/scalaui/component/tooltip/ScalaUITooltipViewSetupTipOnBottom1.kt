/*
 * Constraint callback that places the tooltip's tip below its balloon container, using the view's
 * binding to reach both child views.
 */
package ai.moises.scalaui.component.tooltip

import ai.moises.scalaui.component.extension.clearVerticalConstraints
import ai.moises.scalaui.component.extension.connectTopToParent
import androidx.constraintlayout.widget.ConstraintSet
private class ScalaUITooltipViewSetupTipOnBottom1(
    private val tooltipView: ScalaUITooltipView,
) : (ConstraintSet) -> Unit {
    override fun invoke(constraintSet: ConstraintSet) {
        // Apply constraints for a tip that is below the balloon

        constraintSet.clearVerticalConstraints(
            tooltipView.binding.tip,
        )
        // Clearing both views first removes stale vertical constraints from a previous placement,
        // which would otherwise stay in the set.
        constraintSet.clearVerticalConstraints(
            tooltipView.binding.tooltipBalloonContainer,
        )

        // 3 and 4 are ConstraintSet.TOP and BOTTOM, pairing the tip's top side with the
        // container's bottom side.
        constraintSet.g(
            tooltipView.binding.tip.id, 3,
            tooltipView.binding.tooltipBalloonContainer.id, 4
        )

        constraintSet.connectTopToParent(tooltipView.binding.tooltipBalloonContainer)
    }
}
