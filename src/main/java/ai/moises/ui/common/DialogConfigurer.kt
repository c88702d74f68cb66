/*
 * Builds the plans dialog. It makes the dialog cancelable, then builds the header, body and
 * footer, passing the fragment builder down so the header and footer can reach it.
 */
package ai.moises.ui.common

import android.content.Context
import ai.moises.scalaui.component.dialog.builder.ScalaUIDialogFragmentBuilder

internal class DialogConfigurer(
    private val context: Context,
    private val onClickAction: () -> Unit
) : (ScalaUIDialogFragmentBuilder) -> Unit {
    override fun invoke(builder: ScalaUIDialogFragmentBuilder) {
        builder.apply {
            setCancelable(true)
            buildHeader(HeaderConfigurer(this@DialogConfigurer.context, builder))
            buildBody(BodyConfigurer)
            buildFooter(FooterConfigurer(onClickAction, builder))
        }
    }
}
