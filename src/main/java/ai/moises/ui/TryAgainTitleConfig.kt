/*
 * Sets the dialog body title to the given string, or to the default error title resource when none
 * is passed.
 */
package ai.moises.ui

import ai.moises.R
import ai.moises.scalaui.component.dialog.dialogcomponent.body.bodycomponent.DialogBodyTextView

class TryAgainTitleConfig(
    private val title: String?
) : Function1<DialogBodyTextView, Unit> {
    override fun invoke(p1: DialogBodyTextView) {
        with(p1) {
            if (title != null)
                this.setText(title)
            else
                this.setText(R.string.DIALOG_ERROR_TITLE)
        }
    }
}
