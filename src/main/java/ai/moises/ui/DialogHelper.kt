/*
 * Builds and shows two ScalaUI dialogs: a retry dialog with a fixed try-again label, and a confirm
 * dialog whose texts come from caller-supplied string resources. Each builds a fragment from a
 * config object, then shows it on the given FragmentManager under a tag.
 */
package ai.moises.ui

import ai.moises.R
import ai.moises.scalaui.component.dialog.builder.buildScalaUIDialogFragment
import ai.moises.scalaui.component.dialog.ScalaUIDialogFragment
import android.content.Context
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import kotlin.jvm.internal.Ref

internal object DialogHelper {
    fun showTryAgainDialog(
        context: Context,
        fragmentManager: FragmentManager,
        onTryAgain: ((Any?) -> Unit)?,
        onClose: ((Any?) -> Unit)?,
    ) {
        val buttonText = context.getString(R.string.gears_home_props_change_dialog_try_again)
        // Filled in once the dialog is built, so its content can reach the dialog itself.
        val dialogRef = Ref.ObjectRef<ScalaUIDialogFragment?>()
        val retryDialog = buildScalaUIDialogFragment(
            context,
            TryAgainDialogConfig(
                buttonText,
                null,
                onTryAgain,
                dialogRef,
                onClose
            )
        )
        // The reference is assigned after building but before show, so it already holds the dialog
        // by the time the dialog is displayed.
        dialogRef.element = retryDialog
        retryDialog.show(fragmentManager, "ai.moises.ui.TryAgainDialog")
    }

    fun showConfirmDialog(
        context: Context,
        fragmentManager: FragmentManager,
        titleRes: Int,
        subtitleRes: Int,
        buttonTextRes: Int,
        tag: String,
        onConfirm: () -> Unit,
    ) {
        // All four strings are resolved before the dialog is built, so an invalid resource id
        // throws Resources.NotFoundException here and nothing is shown.
        val title = context.getString(titleRes)
        val subtitle = context.getString(subtitleRes)
        val buttonText = context.getString(buttonTextRes)
        val cancelText = context.getString(R.string.generic_cancel_text)
        val dialog = buildScalaUIDialogFragment(
            context,
            DefaultScalaUIDialogFragmentLambda(
                null,
                context,
                title,
                subtitle,
                buttonText,
                onConfirm,
                cancelText,
                {}
            )
        )
        // The caller's tag is used as given, so two calls with the same tag add two dialogs.
        dialog.show(fragmentManager, tag)
    }
}
