/*
 * Assembles the upload-unavailable dialog from header, body and footer configs. Only the footer
 * receives the fragment builder itself, so its dismiss button can call dismissAll on it.
 */
package ai.moises.ui

import ai.moises.scalaui.component.dialog.builder.header
import ai.moises.scalaui.component.dialog.builder.body
import ai.moises.scalaui.component.dialog.builder.footer
import ai.moises.scalaui.component.dialog.builder.ScalaUIDialogFragmentBuilder

object UploadUnavailableDialogConfig : Function1<ScalaUIDialogFragmentBuilder, Unit> {

    override fun invoke(p1: ScalaUIDialogFragmentBuilder) {
        with(p1) {
            header(UploadUnavailableHeaderConfig)
            body(UploadUnavailableBodyConfig)
            footer(UploadUnavailableFooterConfig(p1))
        }
    }

}
