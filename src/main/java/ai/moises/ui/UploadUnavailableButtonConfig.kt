/*
 * Styles and labels the dismiss button, and makes a click call dismissAll on the fragment builder
 * captured at construction.
 */
package ai.moises.ui

import ai.moises.R
import ai.moises.scalaui.component.dialog.builder.ScalaUIDialogFragmentBuilder
import ai.moises.scalaui.component.dialog.dialogcomponent.footer.footercomponent.DialogFooterButton
import androidx.core.widget.TextViewCompat
import ai.moises.scalaui.component.dialog.builder.dismissAll

class UploadUnavailableButtonConfig(
    private val builder: ScalaUIDialogFragmentBuilder
) : Function1<DialogFooterButton, Unit> {

    override fun invoke(p1: DialogFooterButton) {
        with(p1) {
            TextViewCompat.setTextAppearance(p1, R.style.FooterButtonSecondaryConfig)
            setText(R.string.GENERIC_DISMISS_BUTTON)
            // The builder is the one passed down from UploadUnavailableDialogConfig through the
            // footer config, so the click reaches the dialog that builder assembled.
            setOnClickListener { builder.dismissAll() }
        }
    }

}
