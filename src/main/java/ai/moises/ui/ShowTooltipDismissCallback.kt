package ai.moises.ui

import ai.moises.scalaui.component.tooltip.ScalaUIPopupTooltip
import base.AuthResultListener

class ShowTooltipDismissCallback(private val tooltip: ScalaUIPopupTooltip) : (AuthResultListener) -> Unit {
    override fun invoke(authResultListener: AuthResultListener) {
        // Exceptions from dismiss are caught and discarded, so the caller is never interrupted.
        runCatching { tooltip.dismiss() }
    }
}
