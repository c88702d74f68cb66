/*
 * Fills the dialog footer with a confirm button. The confirmation callback, the shared edit-text
 * reference and the dialog builder are passed through to it, so the button can read the entered
 * text and close the dialog.
 */
package ai.moises.ui.featuresconfig

import ai.moises.scalaui.component.dialog.builder.ScalaUIDialogFooterBuilder
import ai.moises.scalaui.component.dialog.builder.ScalaUIDialogFragmentBuilder
import androidx.appcompat.widget.AppCompatEditText
import kotlin.jvm.internal.Ref

/*
    Class: ChangeDialogFooterAction
    Description :
        Configures the dialog's footer
*/
internal class ChangeDialogFooterAction(
    private val onConfirmed: (String) -> Unit,
    private val editText: Ref.ObjectRef<AppCompatEditText>,
    private val dialog: ScalaUIDialogFragmentBuilder
) : ((ScalaUIDialogFooterBuilder) -> Unit) {

    override fun invoke(footer: ScalaUIDialogFooterBuilder) {
        // The footer holds only this one button.
        footer.addFooterButton(
            applier = ConfirmButtonAction(
                onConfirmed = onConfirmed,
                editText = editText,
                dialog = dialog
            )
        )
    }
}
