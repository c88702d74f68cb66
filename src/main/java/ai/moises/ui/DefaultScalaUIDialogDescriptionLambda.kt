/*
 * Gives the body's description view, a DialogBodyProgressView, a fixed id and the given text.
 */
package ai.moises.ui

import ai.moises.R
import ai.moises.scalaui.component.dialog.dialogcomponent.body.bodycomponent.DialogBodyProgressView

class DefaultScalaUIDialogDescriptionLambda(
    private val description: String,
) : (DialogBodyProgressView) -> Unit {
    override fun invoke(descriptionView: DialogBodyProgressView) {
        descriptionView.id = R.id.dialog_body_description
        descriptionView.text = description
    }
}
