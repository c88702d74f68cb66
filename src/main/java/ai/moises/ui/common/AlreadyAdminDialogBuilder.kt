/*
 * Builds and shows the already-admin dialog. showAlreadyAdminDialog turns the title resource into
 * a SpannableString and passes AlreadyAdminDialogBuilder to buildScalaUIDialogFragment. When
 * invoked, that builder fills the body from the title. It then fills the footer, handing over the
 * same fragment builder so the confirm button can call back into it.
 */
package ai.moises.ui.common

import ai.moises.scalaui.component.dialog.builder.ScalaUIDialogFragmentBuilder
import ai.moises.scalaui.component.dialog.builder.buildScalaUIDialogFragment
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import androidx.fragment.app.FragmentManager

internal class AlreadyAdminDialogBuilder(private val title: Spannable) :
    (ScalaUIDialogFragmentBuilder) -> Unit {
    override fun invoke(builder: ScalaUIDialogFragmentBuilder) {
        builder.buildBody(AlreadyAdminBodyBuilder(title))
        builder.buildFooter(AlreadyAdminFooterBuilder(builder))
    }
}

/** Shows the dialog telling the user they already administer a group, under the given title. */
fun showAlreadyAdminDialog(context: Context, fragmentManager: FragmentManager, title: Int) =
    buildScalaUIDialogFragment(context, AlreadyAdminDialogBuilder(SpannableString(context.getString(title))))
        .show(fragmentManager, "ai.moises.ui.common.AlreadyAdminDialog")
