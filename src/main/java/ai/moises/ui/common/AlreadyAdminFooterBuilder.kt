/*
 * Adds one footer button. The fragment builder is passed on to the button's setter so its click
 * handler can reach that builder's dismiss and confirm calls.
 */
package ai.moises.ui.common

import ai.moises.scalaui.component.dialog.builder.ScalaUIDialogFooterBuilder
import ai.moises.scalaui.component.dialog.builder.ScalaUIDialogFragmentBuilder

internal class AlreadyAdminFooterBuilder(
    private val fragmentBuilder: ScalaUIDialogFragmentBuilder
) :
    (ScalaUIDialogFooterBuilder) -> Unit {
    override fun invoke(builder: ScalaUIDialogFooterBuilder) {
        builder.addFooterButton(AlreadyAdminConfirmButtonSetter(fragmentBuilder))
    }
}
