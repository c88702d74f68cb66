/*
 * Gives the body's title view a fixed id and the given title text.
 */
package ai.moises.ui

import ai.moises.R
import ai.moises.scalaui.component.dialog.dialogcomponent.body.bodycomponent.DialogBodyTextView

class DefaultScalaUIDialogTitleLambda(
    private val title: String,
) : (DialogBodyTextView) -> Unit {
    override fun invoke(titleView: DialogBodyTextView) {
        titleView.apply {
            id = R.id.dialog_body_title
            text = title
        }
    }
}
