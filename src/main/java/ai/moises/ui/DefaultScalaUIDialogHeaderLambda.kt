/*
 * Fills a dialog header with just a close button, passing on the context for its label, the click
 * callback and the fragment builder it dismisses.
 */
package ai.moises.ui

import ai.moises.scalaui.component.dialog.builder.closeButton
import android.content.Context
import ai.moises.scalaui.component.dialog.builder.ScalaUIDialogFragmentBuilder
import ai.moises.scalaui.component.dialog.builder.ScalaUIDialogHeaderBuilder

class DefaultScalaUIDialogHeaderLambda(
    private val context: Context,
    private val onCloseClick: () -> Unit,
    private val fragmentBuilder: ScalaUIDialogFragmentBuilder,
) : (ScalaUIDialogHeaderBuilder) -> Unit {
    override fun invoke(header: ScalaUIDialogHeaderBuilder) {
        header.closeButton(
            DefaultScalaUIDialogCloseButtonLambda(context, onCloseClick, fragmentBuilder),
        )
    }
}
