package ai.moises.ui.featuresconfig

import ai.moises.scalaui.component.dialog.dialogcomponent.body.bodycomponent.DialogBodyTextView

/*
    Class: ChangeDialogTitleAction
    Description :
        Configures the dialog's body title text.
*/
internal class ChangeDialogTitleAction(private val title: String) : ((DialogBodyTextView) -> Unit) {

    override fun invoke(textView: DialogBodyTextView) {
        // Uses the title given at construction, so the text is fixed when the action is built.
        textView.text = title
    }
}
