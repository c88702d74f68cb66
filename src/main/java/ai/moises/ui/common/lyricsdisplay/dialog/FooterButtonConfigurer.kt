/*
 * Sets up the single footer button with a view id and a label from resources, and sends clicks to
 * AlreadyPremiumClickListener with the fragment builder handed down from FooterConfigurer.
 */
package ai.moises.ui.common.lyricsdisplay.dialog

import ai.moises.R
import ai.moises.scalaui.component.dialog.builder.ScalaUIDialogFragmentBuilder
import ai.moises.scalaui.component.dialog.dialogcomponent.footer.footercomponent.DialogFooterButton
import ai.moises.ui.alreadypremiumdialog.AlreadyPremiumClickListener

internal class FooterButtonConfigurer(
    private val fragmentBuilder: ScalaUIDialogFragmentBuilder
) : (DialogFooterButton) -> Unit {
    override fun invoke(button: DialogFooterButton) {
        with(button) {
            id = R.id.dialogRetentionBenefitsBtn
            setText(R.string.lyrics_edit_on_web_button)
            // Passes 3 here, where the close button passes 2.
            setOnClickListener(AlreadyPremiumClickListener(button, fragmentBuilder, 3))
        }
    }
}
