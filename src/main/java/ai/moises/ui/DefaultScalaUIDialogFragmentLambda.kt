/*
 * Assembles a whole confirm-or-deny dialog on a ScalaUIDialogFragmentBuilder: an optional header
 * with a close button, a body with title and description, and a footer with yes and no buttons.
 * Each section is built by a lambda class in this package, and the builder itself is passed down
 * so the buttons can dismiss the dialog.
 */
package ai.moises.ui

import ai.moises.scalaui.component.dialog.builder.header
import ai.moises.scalaui.component.dialog.builder.body
import ai.moises.scalaui.component.dialog.builder.footer
import android.content.Context
import ai.moises.scalaui.component.dialog.builder.ScalaUIDialogFragmentBuilder

class DefaultScalaUIDialogFragmentLambda(
    private val onCloseClick: (() -> Unit)?,
    private val context: Context,
    private val title: String,
    private val description: String,
    private val yesButtonText: String,
    private val onConfirm: () -> Unit,
    private val noButtonText: String,
    private val onDeny: () -> Unit,
) : (ScalaUIDialogFragmentBuilder) -> Unit {
    override fun invoke(builder: ScalaUIDialogFragmentBuilder) {
        // A null onCloseClick means no header is added at all, so the dialog has no close button.
        onCloseClick?.let { onClick ->
            builder.header(
                DefaultScalaUIDialogHeaderLambda(
                    context,
                    onClick,
                    builder,
                ),
            )
        }
        builder.body(
            DefaultScalaUIDialogBodyLambda(
                title,
                description,
            ),
        )
        builder.footer(
            DefaultScalaUIDialogFooterLambda(
                yesButtonText,
                onConfirm,
                builder,
                noButtonText,
                onDeny,
            ),
        )
    }
}
