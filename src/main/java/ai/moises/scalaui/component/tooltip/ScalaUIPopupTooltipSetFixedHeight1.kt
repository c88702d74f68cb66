/*
 * Function object that applies a fixed balloon height to the tooltip view it receives.
 */
package ai.moises.scalaui.component.tooltip

private class ScalaUIPopupTooltipSetFixedHeight1(
    private val height: Int,
) : (ScalaUITooltipView) -> Unit {
    override fun invoke(tooltipBalloon: ScalaUITooltipView) {
        tooltipBalloon.setBalloonHeight(height)
    }
}
