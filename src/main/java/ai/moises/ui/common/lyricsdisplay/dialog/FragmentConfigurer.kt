/*
 * Top-level setup for the dialog: it makes the dialog non-cancelable, then builds the header, body
 * and footer through their configurers, and gives its own builder to the header and footer.
 */
package ai.moises.ui.common.lyricsdisplay.dialog

import ai.moises.scalaui.component.dialog.builder.ScalaUIDialogFragmentBuilder
import android.content.Context

internal class FragmentConfigurer(
    private val context: Context
) : (ScalaUIDialogFragmentBuilder) -> Unit {
    override fun invoke(fragmentBuilder: ScalaUIDialogFragmentBuilder) {
        with(fragmentBuilder) {
            setCancelable(false)

            buildHeader(HeaderConfigurer(context, fragmentBuilder))
            buildBody(BodyConfigurer)
            buildFooter(FooterConfigurer(fragmentBuilder))
        }
    }
}
