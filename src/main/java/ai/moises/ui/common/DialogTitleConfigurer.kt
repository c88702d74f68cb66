/*
 * Sets the given string resource as the text of a dialog body text view.
 */
package ai.moises.ui.common

import ai.moises.scalaui.component.dialog.dialogcomponent.body.bodycomponent.DialogBodyTextView

internal class DialogTitleConfigurer(
  private val title: Int,
) : Function1<DialogBodyTextView, Unit> {
  override fun invoke(view: DialogBodyTextView) {
    view.setText(title)
  }
}
