/*
 * Sets up the dialog header by passing its close button to a close-button configurer. The
 * configurer gets the context, for the button's string, and the builder, for its click listener.
 */
package ai.moises.ui.common

import android.content.Context
import ai.moises.scalaui.component.dialog.builder.ScalaUIDialogFragmentBuilder
import ai.moises.scalaui.component.dialog.builder.ScalaUIDialogHeaderBuilder

internal class ReprocessOutOfCreditsDialogHeader(
    private val context: Context,
    private val fragmentBuilder: ScalaUIDialogFragmentBuilder,
) : (ScalaUIDialogHeaderBuilder) -> Unit {
    override fun invoke(header: ScalaUIDialogHeaderBuilder) {
        header.applyToCloseButton(ReprocessOutOfCreditsDialogCloseButton(context, fragmentBuilder))
    }
}
