/*
 * Adds exactly one footer button. That button is configured by an upgrade-button object, which
 * gets the upgrade callback and the same dialog builder passed in here.
 */
package ai.moises.ui.common

import ai.moises.scalaui.component.dialog.builder.ScalaUIDialogFooterBuilder
import ai.moises.scalaui.component.dialog.builder.ScalaUIDialogFragmentBuilder

internal class ReprocessOutOfCreditsDialogFooter(
    private val onUpgradeAccountClick: () -> Unit,
    private val fragmentBuilder: ScalaUIDialogFragmentBuilder,
) : (ScalaUIDialogFooterBuilder) -> Unit {
    override fun invoke(footer: ScalaUIDialogFooterBuilder) {
        footer.addFooterButton(ReprocessOutOfCreditsDialogUpgradeButton(onUpgradeAccountClick, fragmentBuilder))
    }
}
