/*
 * Shows the destructive-action dialog for one action type, setting the confirm callback, no title
 * override and empty cancel and dismiss callbacks before showing it.
 */
package ai.moises.ui.common.destructiveactiondialog

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager

object DestructiveActionDialogLauncher {
    fun show(
        fragmentManager: FragmentManager,
        destructiveActionType: DestructiveActionType,
        onConfirmAction: () -> Unit,
    ) {
        val tag = "ai.moises.ui.common.destructiveactiondialog.DestructiveActionlDialog"
        // A dialog already added under this tag blocks a second one, so repeated calls open only
        // one dialog at a time.
        if (fragmentManager.findFragmentByTag(tag) == null) {
            val dialog = DestructiveActionlDialog()
            dialog.arguments = bundleOf(
                DestructiveActionlDialog.KEY_DESTRUCTIVE_ACTION_TYPE_DIALOG_ARG to destructiveActionType
            )
            dialog.titleOverride = null
            dialog.onConfirmAction = onConfirmAction
            dialog.onCancelAction = {}
            dialog.onDismissAction = {}
            dialog.show(fragmentManager, tag)
        }
    }
}
