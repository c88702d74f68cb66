/*
 * Sets a dialog body text view's text to the given string when the builder invokes it.
 */
package ai.moises.ui

import ai.moises.scalaui.component.dialog.dialogcomponent.body.bodycomponent.DialogBodyTextView

internal class LoadingDialogTitleLambda(
    val text: String,
) : (DialogBodyTextView) -> Unit {

    override operator fun invoke(title: DialogBodyTextView) {
        title.text = text
    }

}
