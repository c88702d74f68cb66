/*
 * Sets up the upload-unavailable header with only an icon, whose drawable is chosen by
 * UploadUnavailableHeaderIconConfig.
 */
package ai.moises.ui

import ai.moises.scalaui.component.dialog.builder.icon
import ai.moises.scalaui.component.dialog.builder.ScalaUIDialogHeaderBuilder

object UploadUnavailableHeaderConfig : Function1<ScalaUIDialogHeaderBuilder, Unit> {

    override fun invoke(p1: ScalaUIDialogHeaderBuilder) {
        with(p1) {
            icon(UploadUnavailableHeaderIconConfig)
        }
    }

}
