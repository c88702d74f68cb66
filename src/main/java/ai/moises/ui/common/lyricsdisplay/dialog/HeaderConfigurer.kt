/*
 * Sets up the dialog header by applying the close button setup and adding the header image; the
 * context and fragment builder are only passed on to the close button.
 */
package ai.moises.ui.common.lyricsdisplay.dialog

import ai.moises.scalaui.component.dialog.builder.ScalaUIDialogFragmentBuilder
import ai.moises.scalaui.component.dialog.builder.ScalaUIDialogHeaderBuilder
import android.content.Context

internal class HeaderConfigurer(
    private val context: Context,
    private val fragmentBuilder: ScalaUIDialogFragmentBuilder
) : (ScalaUIDialogHeaderBuilder) -> Unit {
    override fun invoke(headerBuilder: ScalaUIDialogHeaderBuilder) {
        with(headerBuilder) {
            applyToCloseButton(CloseButtonConfigurer(context, fragmentBuilder))
            addHeaderImage(HeaderImageConfigurer)
        }
    }
}
