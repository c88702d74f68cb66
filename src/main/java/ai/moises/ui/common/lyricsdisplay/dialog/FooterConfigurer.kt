/*
 * Builds the dialog footer with one button and forwards the fragment builder, so that button's
 * click listener receives the same builder as the rest of the dialog.
 */
package ai.moises.ui.common.lyricsdisplay.dialog

import ai.moises.scalaui.component.dialog.builder.ScalaUIDialogFooterBuilder
import ai.moises.scalaui.component.dialog.builder.ScalaUIDialogFragmentBuilder

internal class FooterConfigurer(
    private val fragmentBuilder: ScalaUIDialogFragmentBuilder
) : (ScalaUIDialogFooterBuilder) -> Unit {
    override fun invoke(footerBuilder: ScalaUIDialogFooterBuilder) {
        with(footerBuilder) {
            addFooterButton(FooterButtonConfigurer(fragmentBuilder))
        }
    }
}
