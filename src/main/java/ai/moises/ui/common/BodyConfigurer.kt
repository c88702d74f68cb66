/*
 * Fills the dialog body with a secondary text view set up by TitleConfigurer, then a text view set
 * up by DescriptionConfigurer, in that order.
 */
package ai.moises.ui.common

import ai.moises.scalaui.component.dialog.builder.ScalaUIDialogBodyBuilder

internal object BodyConfigurer : (ScalaUIDialogBodyBuilder) -> Unit {
    override fun invoke(bodyBuilder: ScalaUIDialogBodyBuilder) {
        bodyBuilder.addSecondaryTextView(TitleConfigurer)
        bodyBuilder.addTextView(DescriptionConfigurer)
    }
}
