/*
 * Sets the body's description view text from the presentation. BodyConfigurer hands this to
 * addTextView after adding the inflated layout.
 */
package ai.moises.ui.featurereleasesdialog

import ai.moises.data.model.FeatureReleasePresentation
import ai.moises.scalaui.component.dialog.dialogcomponent.body.bodycomponent.DialogBodyProgressView

class DescriptionConfigurer(private val presentation: FeatureReleasePresentation) :
    (DialogBodyProgressView) -> Unit {
    override fun invoke(description: DialogBodyProgressView) {
        description.text = presentation.description
    }
}
