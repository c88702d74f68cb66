/*
 * Fills the dialog body with a secondary text view set up as the title, then a text view set up as
 * the description.
 */
package ai.moises.ui.common.lyricsdisplay.dialog

import ai.moises.scalaui.component.dialog.builder.ScalaUIDialogBodyBuilder

internal object BodyConfigurer : (ScalaUIDialogBodyBuilder) -> Unit {
    override fun invoke(bodyBuilder: ScalaUIDialogBodyBuilder) {
        with(bodyBuilder) {
            addSecondaryTextView(TitleTextConfigurer)
            addTextView(DescriptionTextConfigurer)
        }
    }
}
