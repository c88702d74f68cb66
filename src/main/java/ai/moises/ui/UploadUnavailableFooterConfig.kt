/*
 * Adds the single dismiss button to the footer, passing along the fragment builder it receives so
 * the button's click can dismiss through that builder.
 */
package ai.moises.ui

import ai.moises.scalaui.component.dialog.builder.button
import ai.moises.scalaui.component.dialog.builder.ScalaUIDialogFooterBuilder
import ai.moises.scalaui.component.dialog.builder.ScalaUIDialogFragmentBuilder

class UploadUnavailableFooterConfig(
    private val builder: ScalaUIDialogFragmentBuilder
) : Function1<ScalaUIDialogFooterBuilder, Unit> {

    override fun invoke(p1: ScalaUIDialogFooterBuilder) {
        with(p1) {
            button(UploadUnavailableButtonConfig(builder))
        }
    }

}
