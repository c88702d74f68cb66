/*
 * Styles the footer button as the large primary save button and wires its click, which passes the
 * edit text's current content to onConfirmed and then dismisses the dialog.
 */
package ai.moises.ui.featuresconfig

import ai.moises.R
import ai.moises.scalaui.component.dialog.dialogcomponent.footer.footercomponent.DialogFooterButton
import ai.moises.scalaui.component.dialog.builder.ScalaUIDialogFragmentBuilder
import androidx.appcompat.widget.AppCompatEditText
import kotlin.jvm.internal.Ref
import styling.applyStyle

/*
    Class: ConfirmButtonAction
    Description :
        Configures the dialog's footer confirm button.
*/
internal class ConfirmButtonAction(
    private val onConfirmed: (String) -> Unit,
    private val editText: Ref.ObjectRef<AppCompatEditText>,
    private val dialog: ScalaUIDialogFragmentBuilder
) : ((DialogFooterButton) -> Unit) {

    override fun invoke(button: DialogFooterButton) {
        button.applyStyle(R.style.ComponentButton_Large_Primary)
        button.setText(R.string.component_button_label_save)
        button.setOnClickListener {
            // The text is read when the button is clicked, not when it is built, so edits made
            // after the dialog opens are included.
            onConfirmed(editText.element?.text.toString())
            // Dismissal comes after the callback, so onConfirmed runs while the dialog is still
            // shown.
            dialog.dismissDialog()
        }
    }
}
