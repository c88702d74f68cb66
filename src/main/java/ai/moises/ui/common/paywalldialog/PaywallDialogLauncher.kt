/*
 * Builds and shows a paywall dialog under a fixed fragment tag, which also serves as the duplicate
 * check.
 */
package ai.moises.ui.common.paywalldialog

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager

/**
 * Shows the [PaywallDialog] for [paywallModalType] unless one is already
 * attached to [fragmentManager].
 */
object PaywallDialogLauncher {

    fun showOnce(
        fragmentManager: FragmentManager,
        paywallModalType: PaywallModalType,
        action: (() -> Unit)?,
    ) {
        val onDismissAction: () -> Unit = {}
        // The same tag is passed to show below, so this lookup finds an earlier dialog and
        // repeated calls show only one.
        if (fragmentManager.findFragmentByTag("ai.moises.ui.common.paywalldialog.PaywallDialog") != null) return

        val dialog = PaywallDialog()
        dialog.arguments = bundleOf("PaywallModalType" to paywallModalType)
        // Only the primary action comes from the caller, and dismissing does nothing.
        dialog.onCloseAction = null
        dialog.primaryAction = action
        dialog.secondaryAction = null
        dialog.onDismissAction = onDismissAction
        dialog.show(fragmentManager, "ai.moises.ui.common.paywalldialog.PaywallDialog")
    }
}
