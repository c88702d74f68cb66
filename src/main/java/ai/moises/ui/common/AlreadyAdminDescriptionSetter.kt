/*
 * A stateless singleton, so one instance serves every dialog; it gives the description view its id
 * and a fixed string resource.
 */
package ai.moises.ui.common

import ai.moises.scalaui.component.dialog.dialogcomponent.body.bodycomponent.DialogBodyProgressView

internal object AlreadyAdminDescriptionSetter :
    (DialogBodyProgressView) -> Unit {
    override fun invoke(descriptionView: DialogBodyProgressView) {
        descriptionView.id = ai.moises.R.id.already_admin_body_description_text
        descriptionView.setText(ai.moises.R.string.yourve_already_admin)
    }
}
