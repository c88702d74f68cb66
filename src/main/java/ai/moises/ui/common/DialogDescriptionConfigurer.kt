/*
 * Sets the given string resource as the text of a dialog body progress view.
 */
package ai.moises.ui.common

import ai.moises.scalaui.component.dialog.dialogcomponent.body.bodycomponent.DialogBodyProgressView

internal class DialogDescriptionConfigurer(
  private val description: Int,
) : Function1<DialogBodyProgressView, Unit> {
  override fun invoke(view: DialogBodyProgressView) {
    view.setText(description)
  }
}
