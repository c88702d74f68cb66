/*
 * Dismisses the held tooltip when invoked; runCatching swallows any exception thrown by dismiss,
 * so the caller never sees it.
 */
package ai.moises.ui

import ai.moises.scalaui.component.tooltip.ScalaUIPopupTooltip
import androidx.appcompat.app.AppCompatActivity

class ShowTooltipDismissCallback(private val tooltip: ScalaUIPopupTooltip) : (AppCompatActivity) -> Unit {
    override fun invoke(authResultListener: AppCompatActivity) {
        runCatching { tooltip.dismiss() }
    }
}
