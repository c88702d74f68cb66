/*
 * Adds exactly one button to the dialog footer. FooterButtonConfigurer sets it up, using the
 * presentation, click action and dialog builder given here.
 */
package ai.moises.ui.featurereleasesdialog

import ai.moises.data.model.FeatureReleasePresentation
import ai.moises.scalaui.component.dialog.builder.ScalaUIDialogFooterBuilder
import ai.moises.scalaui.component.dialog.builder.ScalaUIDialogFragmentBuilder

class FooterConfigurer(
    private val presentation: FeatureReleasePresentation,
    private val onClickAction: (() -> Unit),
    private val dialogBuilder: ScalaUIDialogFragmentBuilder
) : (ScalaUIDialogFooterBuilder) -> Unit {
    override fun invoke(footer: ScalaUIDialogFooterBuilder) {
        footer.addFooterButton(FooterButtonConfigurer(presentation, onClickAction, dialogBuilder))
    }
}
