/*
 * Sets the upload-unavailable body description to its fixed string resource. It takes no
 * arguments, so it is a singleton.
 */
package ai.moises.ui

import ai.moises.R
import ai.moises.scalaui.component.dialog.dialogcomponent.body.bodycomponent.DialogBodyProgressView

object UploadUnavailableDescriptionConfig: Function1<DialogBodyProgressView, Unit> {

    override fun invoke(p1: DialogBodyProgressView) {
        with(p1) {
            setText(R.string.UPLOAD_UNAVAILABLE_DESCRIPTION)
        }
    }

}
