/*
 * Sets up the footer's upgrade button. It first applies the shared footer setup through
 * ComponentUtils.configureFooter with the button's resource id, then sets the upgrade_account_B
 * label. Last, it attaches a debounced click listener that wraps the button, the upgrade callback
 * and the dialog builder, so a click reaches onUpgradeAccountClick only through that listener.
 */
package ai.moises.ui.common

import ai.moises.R
import ai.moises.scalaui.component.dialog.builder.ScalaUIDialogFragmentBuilder
import ai.moises.scalaui.component.dialog.dialogcomponent.footer.footercomponent.DialogFooterButton
import ai.moises.scalaui.compose.component.ComponentUtils
import ai.moises.ui.campaign.dialog.DebouncedDialogClickListener

internal class ReprocessOutOfCreditsDialogUpgradeButton(
    private val onUpgradeAccountClick: () -> Unit,
    private val fragmentBuilder: ScalaUIDialogFragmentBuilder,
) : (DialogFooterButton) -> Unit {
    override fun invoke(button: DialogFooterButton) {
        ComponentUtils.configureFooter(
            button,
            "\$this\$button",
            R.id.reprocess_out_of_credits_dialog_upgrade_button,
            button,
            2132083250,
        )
        button.setText(R.string.upgrade_account_B)
        button.setOnClickListener(
            DebouncedDialogClickListener(
                button,
                onUpgradeAccountClick,
                fragmentBuilder,
                3,
            ),
        )
    }
}
