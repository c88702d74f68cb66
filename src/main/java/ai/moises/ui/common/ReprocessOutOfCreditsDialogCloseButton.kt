/*
 * Configures the header's close button for the out-of-credits dialog. It gives the button a fixed
 * resource id, makes it visible, sets a spoken description from string resources and attaches a
 * throttled click listener.
 */
package ai.moises.ui.common

import ai.moises.R
import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import ai.moises.scalaui.component.dialog.builder.ScalaUIDialogFragmentBuilder

internal class ReprocessOutOfCreditsDialogCloseButton(
    private val context: Context,
    private val fragmentBuilder: ScalaUIDialogFragmentBuilder,
) : (AppCompatImageButton) -> Unit {
    override fun invoke(closeButton: AppCompatImageButton) {
        closeButton.id = R.id.reprocess_out_of_credits_dialog_close_button
        closeButton.visibility = View.VISIBLE
        closeButton.contentDescription = context.getString(R.string.player_close_alert)
        // The listener gets the button itself and the same builder that is making this dialog.
        closeButton.setOnClickListener(ThrottledDialogClickListener(closeButton, fragmentBuilder, 3))
    }
}
