@file:JvmName("DiscardChangesDialog")

package ai.moises.ui.common

import ai.moises.scalaui.component.dialog.builder.buildScalaUIDialogFragment
import android.content.Context
import androidx.fragment.app.FragmentManager

/**
 * Asks whether to drop the unsaved changes: the save button only closes the dialog, the discard
 * button runs [onDiscard] (which closes the editing screen). One such dialog at a time.
 */
fun Context.showDiscardChangesDialog(fragmentManager: FragmentManager, onDiscard: () -> Unit) {
    if (fragmentManager.findFragmentByTag("ai.moises.ui.common.DiscardChangesDialog") == null) {
        buildScalaUIDialogFragment(this, DiscardChangesDialogLambda(onDiscard))
            .show(fragmentManager, "ai.moises.ui.common.DiscardChangesDialog")
    }
}

@JvmName("showDiscardChangesDialogFor")
fun showDiscardChangesDialog(context: Context, fragmentManager: FragmentManager, onDiscard: () -> Unit) =
    context.showDiscardChangesDialog(fragmentManager, onDiscard)
