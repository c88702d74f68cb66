/*
 * Sets up a dialog header's close button: gives it an id, makes it visible, sets its accessibility
 * description and attaches a throttled click listener built from the button and the dialog
 * builder. The two classes differ only in the id, the description resource and the mode passed to
 * the listener.
 */
package ai.moises.ui.common

import ai.moises.R
import ai.moises.scalaui.component.dialog.builder.ScalaUIDialogFragmentBuilder
import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton

internal class CloseButtonConfigurer(
  private val context: Context,
  private val builder: ScalaUIDialogFragmentBuilder,
) : Function1<AppCompatImageButton, Unit> {
  override fun invoke(closeButton: AppCompatImageButton) {
    closeButton.id = R.id.iv_hd_close_dialog
    closeButton.visibility = View.VISIBLE
    closeButton.contentDescription = context.getString(2132017204)
    closeButton.setOnClickListener(ThrottledDialogClickListener(closeButton, builder, 2))
  }
}

internal class HeaderCloseButtonConfigurer(
    private val context: Context,
    private val fragmentBuilder: ScalaUIDialogFragmentBuilder
) : (AppCompatImageButton) -> Unit {
    override fun invoke(b: AppCompatImageButton) {
        b.apply {
            id = R.id.close_button
            visibility = View.VISIBLE
            // The qualified this reads the configurer's context, because a bare context inside
            // apply would resolve to the button's own.
            contentDescription = this@HeaderCloseButtonConfigurer.context.getString(R.string.all_accessibility_close_dialog)
            setOnClickListener(
                ThrottledDialogClickListener(this, fragmentBuilder, 4)
            )
        }
    }
}
