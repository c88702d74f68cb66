package ai.moises.ui

import ai.moises.extension.doWhenActivityResumed
import ai.moises.scalaui.component.tooltip.ScalaUIPopupTooltip

class TooltipShowRunnable(
    private val activity: MainActivity,
    private val tooltip: ScalaUIPopupTooltip,
) : Runnable {
    /**
     * Defers dismissing the shown tooltip until the activity is resumed.
     */
    override fun run() {
        activity.doWhenActivityResumed(ShowTooltipDismissCallback(tooltip))
    }
}
