/*
 * Sets up the dialog header. The close button is configured by HeaderCloseButtonConfigurer with
 * the context and the fragment builder, and a header text view is then added using
 * CloseIconConfigurer.
 */
package ai.moises.ui.common

import android.content.Context
import ai.moises.scalaui.component.dialog.builder.ScalaUIDialogFragmentBuilder
import ai.moises.scalaui.component.dialog.builder.ScalaUIDialogHeaderBuilder

internal class HeaderConfigurer(
    private val context: Context,
    private val fragmentBuilder: ScalaUIDialogFragmentBuilder
) : (ScalaUIDialogHeaderBuilder) -> Unit {
    override fun invoke(headerBuilder: ScalaUIDialogHeaderBuilder) {
        headerBuilder.applyToCloseButton(
            HeaderCloseButtonConfigurer(context, fragmentBuilder)
        )
        headerBuilder.addHeaderTextView(CloseIconConfigurer)
    }
}
