package ai.moises.ui

import ai.moises.scalaui.component.dialog.builder.ScalaUIDialogFragmentBuilder

object UploadUnavailableDialogConfig : Function1<ScalaUIDialogFragmentBuilder, Unit> {

    override fun invoke(p1: ScalaUIDialogFragmentBuilder) {
        with(p1) {
            d(UploadUnavailableHeaderConfig)
            a(UploadUnavailableBodyConfig)
            // The fragment builder itself is passed down for the dismiss button's listener.
            b(UploadUnavailableFooterConfig(p1))
        }
    }

}
