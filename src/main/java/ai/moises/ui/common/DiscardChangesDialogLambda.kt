/*
 * Fills a ScalaUI dialog builder with a discard-changes prompt: a title and text in the body, then
 * two footer buttons. The first button only dismisses the dialog. The second button calls
 * onDiscardButtonClicked and does not dismiss the dialog itself.
 */
package ai.moises.ui.common

import ai.moises.R
import ai.moises.scalaui.component.dialog.builder.ScalaUIDialogFragmentBuilder
import styling.ViewStyles

class DiscardChangesDialogLambda(private val onDiscardButtonClicked: () -> Unit) :
    (ScalaUIDialogFragmentBuilder) -> Unit {
    override fun invoke(buildScalaUIDialogFragment: ScalaUIDialogFragmentBuilder) {
        buildScalaUIDialogFragment.buildBody {
            addSecondaryTextView { setText(R.string.discard_changes_modal_title) }
            addTextView { setText(R.string.discard_changes_modal_text) }
        }
        buildScalaUIDialogFragment.buildFooter {
            addFooterButton {
                id = 2131362470
                ViewStyles.applyStyle(this, 2132083250)
                setText(R.string.discard_changes_modal_save_button_text)
                setOnClickListener { buildScalaUIDialogFragment.dismissDialog() }
            }
            addFooterButton {
                id = 2131362163
                ViewStyles.applyStyle(this, 2132083228)
                setText(R.string.discard_changes_modal_discard_button_text)
                // Unlike the first button, this one does not call dismissDialog, so the dialog
                // stays open unless the callback closes it.
                setOnClickListener { onDiscardButtonClicked() }
            }
        }
    }
}
