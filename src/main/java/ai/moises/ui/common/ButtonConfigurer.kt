/*
 * Sets up the dialog's single footer button. It applies the primary style and the dialog_button id
 * through ComponentUtils, sets the all-plans label, and attaches a debounced click listener.
 */
package ai.moises.ui.common

import ai.moises.R
import ai.moises.scalaui.component.dialog.builder.ScalaUIDialogFragmentBuilder
import ai.moises.scalaui.component.dialog.dialogcomponent.footer.footercomponent.DialogFooterButton
import ai.moises.scalaui.compose.component.ComponentUtils
import ai.moises.ui.campaign.dialog.DebouncedDialogClickListener

internal class ButtonConfigurer(
    private val onClickAction: () -> Unit,
    private val fragmentBuilder: ScalaUIDialogFragmentBuilder
) : (DialogFooterButton) -> Unit {
    override fun invoke(button: DialogFooterButton) {
        button.apply {
            ComponentUtils.configureFooter(
                this,
                "\$this\$button",
                R.id.dialog_button,
                this,
                R.style.primaryStyle
            )
            setText(R.string.all_plans)
            // The action reaches the button only through DebouncedDialogClickListener, which is
            // also given the owning fragment builder.
            setOnClickListener(
                DebouncedDialogClickListener(this, onClickAction, fragmentBuilder, 4)
            )
        }
    }
}
