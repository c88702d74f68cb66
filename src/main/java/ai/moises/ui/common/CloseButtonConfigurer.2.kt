package ai.moises.ui.common

import ai.moises.R
import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import ai.moises.scalaui.component.dialog.builder.ScalaUIDialogFragmentBuilder

/**
 * Applied to the header's close button; it gets the fragment builder so its click listener can act
 * on the dialog being built.
 */
internal class CloseButtonConfigurer(
    private val context: Context,
    private val fragmentBuilder: ScalaUIDialogFragmentBuilder
) : (AppCompatImageButton) -> Unit {
    override fun invoke(b: AppCompatImageButton) {
        b.apply {
            id = R.id.close_button
            visibility = View.VISIBLE
            // Qualified so the configurer's context is used, not the button's own `context` in
            // scope inside `apply`.
            contentDescription = this@CloseButtonConfigurer.context.getString(R.string.all_accessibility_close_dialog)
            setOnClickListener(
                ThrottledDialogClickListener(this, fragmentBuilder, 4)
            )
        }
    }
}
