/*
 * Adds two views to the dialog body in order: a secondary text view configured as the title, then
 * a text view configured as the description.
 */
package ai.moises.ui.common

import ai.moises.scalaui.component.dialog.builder.ScalaUIDialogBodyBuilder

internal object ReprocessOutOfCreditsDialogBody : (ScalaUIDialogBodyBuilder) -> Unit {
    override fun invoke(body: ScalaUIDialogBodyBuilder) {
        body.addSecondaryTextView(ReprocessOutOfCreditsDialogTitle)
        body.addTextView(ReprocessOutOfCreditsDialogDescription)
    }
}
