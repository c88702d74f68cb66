/*
 * Top-level configurer for the feature release dialog. It turns cancelable off, then builds the
 * header, body and footer in that order. The header and footer get the same click action and this
 * same builder, so both buttons' listeners share them.
 */
package ai.moises.ui.featurereleasesdialog

import ai.moises.data.model.FeatureReleasePresentation
import ai.moises.scalaui.component.dialog.builder.ScalaUIDialogFragmentBuilder
import android.content.Context

class DialogConfigurer(
    private val presentation: FeatureReleasePresentation,
    private val onClickAction: () -> Unit,
    private val context: Context
) : (ScalaUIDialogFragmentBuilder) -> Unit {

    override fun invoke(dialogBuilder: ScalaUIDialogFragmentBuilder) {
        dialogBuilder.run {
            setCancelable(false)
            buildHeader(HeaderConfigurer(presentation, onClickAction, dialogBuilder))
            buildBody(BodyConfigurer(context, presentation))
            buildFooter(FooterConfigurer(presentation, onClickAction, dialogBuilder))
        }
    }
}
