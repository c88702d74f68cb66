/*
 * Styles a dialog footer button through ComponentUtils and gives it an id and a text resource. It
 * then wraps the click action in a DebouncedDialogClickListener, which also receives the button
 * and the dialog builder.
 */
package ai.moises.ui.common

import ai.moises.R
import ai.moises.scalaui.component.dialog.builder.ScalaUIDialogFragmentBuilder
import ai.moises.scalaui.component.dialog.dialogcomponent.footer.footercomponent.DialogFooterButton
import ai.moises.scalaui.compose.component.ComponentUtils
import ai.moises.ui.campaign.dialog.DebouncedDialogClickListener

internal class FooterButtonConfigurer(
  private val onClickAction: () -> Unit,
  private val builder: ScalaUIDialogFragmentBuilder,
) : Function1<DialogFooterButton, Unit> {
  override fun invoke(button: DialogFooterButton) {
    ComponentUtils.configureButton(button, "\$this\$button", R.id.tv_hd_got_it, button, 2132083250)
    button.setText(2132018800)
    button.setOnClickListener(
      DebouncedDialogClickListener(
        button,
        onClickAction,
        builder,
        2,
      ),
    )
  }
}
