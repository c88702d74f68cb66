package ai.moises.ui

import ai.moises.scalaui.component.dialog.ScalaUIDialogFragment
import ai.moises.scalaui.component.dialog.dialogcomponent.footer.footercomponent.DialogFooterButton
import android.view.View
import kotlin.jvm.internal.Ref

/**
 * Click listener of the try again dialog's footer buttons (kind 0 the positive one, 1 the negative
 * one): hands the dialog held in [dialog] to [action], then closes it. Nothing happens while the
 * holder is still empty.
 */
internal class ButtonClickListener(
    private val button: DialogFooterButton,
    private val dialog: Ref.ObjectRef<ScalaUIDialogFragment?>,
    private val action: (ScalaUIDialogFragment) -> Unit,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val fragment = dialog.element ?: return
        action(fragment)
        fragment.dismiss()
    }
}
