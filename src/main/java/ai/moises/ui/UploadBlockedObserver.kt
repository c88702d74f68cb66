/*
 * Picks which dialog to show when the upload-blocked flag emits: true launches the upload blocked
 * paywall through PaywallDialogLauncher.showOnce, and false shows a dialog through
 * LyricsDialogHelper.
 */
package ai.moises.ui

import ai.moises.data.model.PurchaseSource
import ai.moises.ui.common.lyricsdisplay.dialog.LyricsDialogHelper
import ai.moises.ui.common.paywalldialog.PaywallDialogLauncher
import ai.moises.ui.common.paywalldialog.PaywallModalType
import androidx.lifecycle.Observer

class UploadBlockedObserver(
    private val activity: MainActivity,
    private val purchaseSource: PurchaseSource,
) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (value) {
            PaywallDialogLauncher.showOnce(
                activity.supportFragmentManager,
                PaywallModalType.UploadBlockedDialog,
                UploadsLockedDialogCloseAndShowPremium(activity, purchaseSource),
            )
        } else {
            // Both branches hand the same activity and purchaseSource to their callback class.
            LyricsDialogHelper.show(
                activity,
                activity.supportFragmentManager,
                UploadsLockedDialogShowPremium(activity, purchaseSource),
            )
        }
    }
}
