/*
 * Adds one footer button. It forwards the click action and the fragment builder it received from
 * DialogConfigurer, unchanged, into ButtonConfigurer.
 */
package ai.moises.ui.common

import ai.moises.scalaui.component.dialog.builder.ScalaUIDialogFooterBuilder
import ai.moises.scalaui.component.dialog.builder.ScalaUIDialogFragmentBuilder

internal class FooterConfigurer(
    private val onClickAction: () -> Unit,
    private val fragmentBuilder: ScalaUIDialogFragmentBuilder
) : (ScalaUIDialogFooterBuilder) -> Unit {
    override fun invoke(builder: ScalaUIDialogFooterBuilder) {
        builder.addFooterButton(ButtonConfigurer(onClickAction, fragmentBuilder))
    }
}
