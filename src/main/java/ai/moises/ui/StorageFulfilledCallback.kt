/*
 * Shows the full-storage alert when storage is reported full, only if the activity is resumed and
 * the dialog is not already showing.
 */
package ai.moises.ui

import androidx.lifecycle.Lifecycle
import ai.moises.utils.onstoragefulfilleddispatcher.StorageFulfilledDispatcherBase
import ai.moises.ui.common.fullstoragealert.FullStorageAlertDialogFragment

class StorageFulfilledCallback(val activity: MainActivity) : StorageFulfilledDispatcherBase() {

    override fun onStorageFulfilled() {
        // The RESUMED check skips showing the dialog in other lifecycle states, so the call does
        // nothing then.
        if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            val fragmentManager = activity.supportFragmentManager
            val tag = "ai.moises.ui.common.fullstoragealert.FullStorageAlertDialogFragment"
            val fragment = fragmentManager.findFragmentByTag(tag)
            // Looking up the tag first keeps repeated reports from stacking a second dialog.
            if (fragment == null) {
                FullStorageAlertDialogFragment().show(fragmentManager, tag)
            }
        }
    }
}
