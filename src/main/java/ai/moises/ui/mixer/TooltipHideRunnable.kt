/*
 * Hides a tooltip view, restores its alpha to 1 and cancels the tooltip's running animations.
 * Because the alpha is reset, the view is fully opaque the next time it is shown.
 */
package ai.moises.ui.mixer

import ai.moises.extension.cancelAnimations
import ai.moises.scalaui.component.tooltip.ScalaUITooltipView
import android.view.View

class TooltipHideRunnable(
    private val view: ScalaUITooltipView,
    private val tooltip: ScalaUITooltipView,
    private val type: Int,
) : Runnable {
    override fun run() {
        view.visibility = View.GONE
        view.alpha = 1f
        tooltip.cancelAnimations()
    }
}
