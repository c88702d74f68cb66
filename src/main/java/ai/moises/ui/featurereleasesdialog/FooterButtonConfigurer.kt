/*
 * Configures the single footer button. It applies the shared footer setup from ComponentUtils,
 * then sets the button text from the presentation and a DebouncedDialogClickListener that runs the
 * click action.
 */
package ai.moises.ui.featurereleasesdialog

import ai.moises.data.model.FeatureReleasePresentation
import ai.moises.scalaui.component.dialog.builder.ScalaUIDialogFragmentBuilder
import ai.moises.scalaui.component.dialog.dialogcomponent.footer.footercomponent.DialogFooterButton
import ai.moises.scalaui.compose.component.ComponentUtils
import ai.moises.ui.campaign.dialog.DebouncedDialogClickListener

class FooterButtonConfigurer(
    private val presentation: FeatureReleasePresentation,
    private val onClickAction: (() -> Unit),
    private val dialogBuilder: ScalaUIDialogFragmentBuilder
) : (DialogFooterButton) -> Unit {

    override fun invoke(button: DialogFooterButton) {
        // Runs before the text and listener are set, so those two assignments are applied after
        // whatever this call does to the button.
        ComponentUtils.configureFooter(button, "\$this\$button", 2131362072, button, 2132083248)

        with(button) {
            text = presentation.buttonText
            setOnClickListener(DebouncedDialogClickListener(this, onClickAction, dialogBuilder, 9))
        }
    }
}
