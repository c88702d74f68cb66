/*
 * Configures a dialog header's close button by giving it a fixed id, making it visible and giving
 * it a content description for accessibility.
 */
package ai.moises.ui

import ai.moises.scalaui.component.dialog.builder.dismissAll
import ai.moises.R
import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import ai.moises.scalaui.component.dialog.builder.ScalaUIDialogFragmentBuilder

class DefaultScalaUIDialogCloseButtonLambda(
    private val context: Context,
    private val onCloseClick: () -> Unit,
    private val fragmentBuilder: ScalaUIDialogFragmentBuilder,
) : (AppCompatImageButton) -> Unit {
    override fun invoke(closeButton: AppCompatImageButton) {
        closeButton.apply {
            id = R.id.dialog_header_close_button
            visibility = View.VISIBLE
            contentDescription = this@DefaultScalaUIDialogCloseButtonLambda.context.getString(R.string.close)
            // A click runs the caller's callback first and only then calls dismissAll on the
            // builder that built this dialog.
            setOnClickListener {
                onCloseClick.invoke()
                fragmentBuilder.dismissAll()
            }
        }
    }
}
