/*
 * Fills the upload-unavailable body with fixed content: a title and a description, each set from a
 * string resource by its own singleton config.
 */
package ai.moises.ui

import ai.moises.scalaui.component.dialog.builder.title
import ai.moises.scalaui.component.dialog.builder.description
import ai.moises.scalaui.component.dialog.builder.ScalaUIDialogBodyBuilder

object UploadUnavailableBodyConfig: Function1<ScalaUIDialogBodyBuilder, Unit> {

    override fun invoke(p1: ScalaUIDialogBodyBuilder) {
        with(p1) {
            title(UploadUnavailableTitleConfig)
            description(UploadUnavailableDescriptionConfig)
        }
    }

}
