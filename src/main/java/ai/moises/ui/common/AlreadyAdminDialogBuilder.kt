package ai.moises.ui.common

import ai.moises.scalaui.component.dialog.builder.ScalaUIDialogFragmentBuilder
import android.text.Spannable

internal class AlreadyAdminDialogBuilder(private val title: Spannable) :
    (ScalaUIDialogFragmentBuilder) -> Unit {
    override fun invoke(builder: ScalaUIDialogFragmentBuilder) {
        builder.buildBody(AlreadyAdminBodyBuilder(title))
        // The footer gets this same builder, so the confirm click calls back into it.
        builder.buildFooter(AlreadyAdminFooterBuilder(builder))
    }
}
