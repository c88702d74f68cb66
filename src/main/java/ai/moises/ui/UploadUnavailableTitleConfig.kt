/*
 * Sets the upload-unavailable body title to its fixed string resource, with no fallback and no
 * arguments.
 */
package ai.moises.ui

import ai.moises.R
import ai.moises.scalaui.component.dialog.dialogcomponent.body.bodycomponent.DialogBodyTextView

object UploadUnavailableTitleConfig: Function1<DialogBodyTextView, Unit> {

    override fun invoke(p1: DialogBodyTextView) {
        with(p1) {
            setText(R.string.UPLOAD_UNAVAILABLE_TITLE)
        }
    }

}
