/*
 * Lays out the whole reprocess out-of-credits dialog on the given fragment builder, building the
 * header, then the body, then the footer. The same builder is handed to the header and footer
 * parts so their click listeners can reach it. The body part keeps no state and is a singleton.
 */
package ai.moises.ui.common

import android.content.Context
import ai.moises.scalaui.component.dialog.builder.ScalaUIDialogFragmentBuilder

internal class ReprocessOutOfCreditsDialogShow(
    private val context: Context,
    private val onUpgradeAccountClick: () -> Unit,
) : (ScalaUIDialogFragmentBuilder) -> Unit {
    override fun invoke(buildScalaUIDialogFragment: ScalaUIDialogFragmentBuilder) {
        buildScalaUIDialogFragment.buildHeader(ReprocessOutOfCreditsDialogHeader(context, buildScalaUIDialogFragment))
        buildScalaUIDialogFragment.buildBody(ReprocessOutOfCreditsDialogBody)
        buildScalaUIDialogFragment.buildFooter(
            ReprocessOutOfCreditsDialogFooter(onUpgradeAccountClick, buildScalaUIDialogFragment),
        )
    }
}
