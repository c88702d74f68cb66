/*
 * Sets up the deny button of a dialog footer; it matches the yes button except for its id, the
 * TextStyle_Button_2 style and the onDeny callback.
 */
package ai.moises.ui

import ai.moises.scalaui.component.dialog.builder.dismissAll
import ai.moises.R
import ai.moises.scalaui.compose.component.ComponentUtils
import ai.moises.scalaui.component.dialog.builder.ScalaUIDialogFragmentBuilder
import ai.moises.scalaui.component.dialog.dialogcomponent.footer.footercomponent.DialogFooterButton

class DefaultScalaUIDialogNoButtonLambda(
    private val noButtonText: String,
    private val onDeny: () -> Unit,
    private val fragmentBuilder: ScalaUIDialogFragmentBuilder,
) : (DialogFooterButton) -> Unit {
    override fun invoke(button: DialogFooterButton) {
        // Sets the button's id and style
        ComponentUtils.configureFooter(
            button,
            "\$this\$button",
            R.id.dialog_no_button,
            button,
            R.style.TextStyle_Button_2,
        )
        button.text = noButtonText
        // A click runs onDeny first and then calls dismissAll on the builder that made this
        // dialog.
        button.setOnClickListener {
            onDeny.invoke()
            fragmentBuilder.dismissAll()
        }
    }
}
