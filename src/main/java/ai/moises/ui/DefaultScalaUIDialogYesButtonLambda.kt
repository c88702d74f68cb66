/*
 * Sets up the confirm button of a dialog footer: ComponentUtils applies its id and the
 * TextStyle_Button_1 style, then its text and click handler are set.
 */
package ai.moises.ui

import ai.moises.scalaui.component.dialog.builder.dismissAll
import ai.moises.R
import ai.moises.scalaui.compose.component.ComponentUtils
import ai.moises.scalaui.component.dialog.builder.ScalaUIDialogFragmentBuilder
import ai.moises.scalaui.component.dialog.dialogcomponent.footer.footercomponent.DialogFooterButton

class DefaultScalaUIDialogYesButtonLambda(
    private val yesButtonText: String,
    private val onConfirm: () -> Unit,
    private val fragmentBuilder: ScalaUIDialogFragmentBuilder,
) : (DialogFooterButton) -> Unit {
    override fun invoke(button: DialogFooterButton) {
        // Sets the button's id and style
        ComponentUtils.configureFooter(
            button,
            "\$this\$button",
            R.id.dialog_yes_button,
            button,
            R.style.TextStyle_Button_1,
        )
        button.text = yesButtonText
        // A click calls onConfirm first and then dismissAll on the builder that built this dialog,
        // in the same order the no button uses.
        button.setOnClickListener {
            onConfirm.invoke()
            fragmentBuilder.dismissAll()
        }
    }
}
