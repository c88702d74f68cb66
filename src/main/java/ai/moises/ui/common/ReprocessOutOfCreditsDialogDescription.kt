/*
 * Sets up the body's description view with a fixed resource id and the text of the string resource
 * voice_start_dialog_subtitle.
 */
package ai.moises.ui.common

import ai.moises.R
import ai.moises.scalaui.component.dialog.dialogcomponent.body.bodycomponent.DialogBodyProgressView

internal object ReprocessOutOfCreditsDialogDescription : (DialogBodyProgressView) -> Unit {
    override fun invoke(description: DialogBodyProgressView) {
        description.id = R.id.reprocess_out_of_creditsdialog_description
        description.setText(R.string.voice_start_dialog_subtitle)
    }
}
