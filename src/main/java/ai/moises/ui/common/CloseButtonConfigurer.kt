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
    // A fixed ID keeps the close button addressable as R.id.iv_hd_close_dialog.
    closeButton.id = R.id.iv_hd_close_dialog
    closeButton.visibility = View.VISIBLE
    closeButton.contentDescription = context.getString(2132017204)
    // Clicks pass through ThrottledDialogClickListener, which also receives builder.
    closeButton.setOnClickListener(ThrottledDialogClickListener(closeButton, builder, 2))
  }
}
