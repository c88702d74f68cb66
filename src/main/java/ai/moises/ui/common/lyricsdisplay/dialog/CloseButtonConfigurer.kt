/*
 * Sets up the dialog header's close button: it gets a fixed view id, is made visible, gets an
 * accessibility label from a string resource, and sends taps to AlreadyPremiumClickListener along
 * with the fragment builder.
 */
package ai.moises.ui.common.lyricsdisplay.dialog

import ai.moises.R
import ai.moises.scalaui.component.dialog.builder.ScalaUIDialogFragmentBuilder
import ai.moises.ui.alreadypremiumdialog.AlreadyPremiumClickListener
import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton

internal class CloseButtonConfigurer(
    private val context: Context,
    private val fragmentBuilder: ScalaUIDialogFragmentBuilder
) : (AppCompatImageButton) -> Unit {
    override fun invoke(closeButton: AppCompatImageButton) {
        with(closeButton) {
            id = R.id.dialogLyricsLimitReachedCloseBtn
            visibility = View.VISIBLE
            // The qualified reference picks the constructor's Context rather than the button's own
            // context.
            contentDescription = this@CloseButtonConfigurer.context.getString(R.string.accessibility_close_button)
            setOnClickListener(AlreadyPremiumClickListener(closeButton, fragmentBuilder, 2))
        }
    }
}
