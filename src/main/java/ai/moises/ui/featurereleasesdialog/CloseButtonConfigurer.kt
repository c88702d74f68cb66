/*
 * Makes the header close button visible and wires it to a DebouncedDialogClickListener that holds
 * the shared click action and the dialog builder.
 */
package ai.moises.ui.featurereleasesdialog

import ai.moises.scalaui.component.dialog.builder.ScalaUIDialogFragmentBuilder
import ai.moises.ui.campaign.dialog.DebouncedDialogClickListener
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton

class CloseButtonConfigurer(
    private val onClickAction: (() -> Unit),
    private val dialogBuilder: ScalaUIDialogFragmentBuilder
) : (AppCompatImageButton) -> Unit {
    override fun invoke(closeButton: AppCompatImageButton) {
        with(closeButton) {
            visibility = View.VISIBLE
            // The last argument is 8 here, while the footer button passes 9.
            setOnClickListener(DebouncedDialogClickListener(this, onClickAction, dialogBuilder, 8))
        }
    }
}
