/*
 * Adds two buttons to a dialog footer, the confirm button first and the deny button second, each
 * built by its own lambda.
 */
package ai.moises.ui

import ai.moises.scalaui.component.dialog.builder.button
import ai.moises.scalaui.component.dialog.builder.ScalaUIDialogFooterBuilder
import ai.moises.scalaui.component.dialog.builder.ScalaUIDialogFragmentBuilder

class DefaultScalaUIDialogFooterLambda(
    private val yesButtonText: String,
    private val onConfirm: () -> Unit,
    private val fragmentBuilder: ScalaUIDialogFragmentBuilder,
    private val noButtonText: String,
    private val onDeny: () -> Unit,
) : (ScalaUIDialogFooterBuilder) -> Unit {
    override fun invoke(footer: ScalaUIDialogFooterBuilder) {
        // Both buttons get the same fragment builder so either click can dismiss the dialog, and
        // the order of these two calls is the order the footer receives them.
        footer.button(
            DefaultScalaUIDialogYesButtonLambda(
                yesButtonText,
                onConfirm,
                fragmentBuilder,
            ),
        )
        footer.button(
            DefaultScalaUIDialogNoButtonLambda(
                noButtonText,
                onDeny,
                fragmentBuilder,
            ),
        )
    }
}
