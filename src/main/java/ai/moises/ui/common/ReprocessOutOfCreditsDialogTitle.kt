/*
 * Sets up the body's title view with a fixed resource id and the text of the string resource
 * voice_start_dialog_header.
 */
package ai.moises.ui.common

import ai.moises.R
import ai.moises.scalaui.component.dialog.dialogcomponent.body.bodycomponent.DialogBodyTextView

internal object ReprocessOutOfCreditsDialogTitle : (DialogBodyTextView) -> Unit {
    override fun invoke(title: DialogBodyTextView) {
        title.id = R.id.reprocess_out_of_credits_dialog_title
        title.setText(R.string.voice_start_dialog_header)
    }
}
