/*
 * Sets up the dialog's only footer button with an id, the primary button style and a fixed label,
 * and on click calls back into the fragment builder passed in.
 */
package ai.moises.ui.common

import ai.moises.scalaui.component.dialog.builder.ScalaUIDialogFragmentBuilder
import ai.moises.scalaui.component.dialog.dialogcomponent.footer.footercomponent.DialogFooterButton

internal class AlreadyAdminConfirmButtonSetter(
    private val fragmentBuilder: ScalaUIDialogFragmentBuilder
) :
    (DialogFooterButton) -> Unit {
    override fun invoke(confirmButton: DialogFooterButton) {
        confirmButton.id = ai.moises.R.id.already_admin_confirm_button
        confirmButton.setButtonStyle(ai.moises.R.style.ScalaUIDialogPrimaryButton)
        confirmButton.setText(ai.moises.R.string.permissionDialogBtn)

        // Both builder calls run only when the button is clicked, not while the dialog is built;
        // auto-dismiss is switched on before the confirm callback runs.
        confirmButton.setOnClickListener {
            fragmentBuilder.autoDismiss(true)
            fragmentBuilder.onConfirm()
        }
    }
}
