/*
 * Handles clicks on the premium gate screens, where the integer type picks the action and the
 * fragment is cast to the screen that action needs. Both link-opening branches share one debounce
 * timestamp in PermissionHelper.lastCheckTime, so a click in either branch also throttles the
 * other. The plan branches only set the offering type on the fragment.
 */
package ai.moises.ui.premiumgate

import ai.moises.purchase.PurchaseOfferingType
import ai.moises.utils.PermissionHelper
import ai.moises.utils.WebViewLauncher
import android.os.SystemClock
import android.view.View
import androidx.fragment.app.Fragment

class PremiumGateClickListener2(
    val fragment: Fragment,
    val type: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // 0 opens the link and 1 and 2 select the monthly and yearly plans, all on
        // PremiumGateFragment. Any other value expects PremiumGateActionSheetFragment.
        when (type) {
            0 -> {
                // If the fragment is not a PremiumGateFragment, this cast throws
                // ClassCastException.
                val premiumGateFragment = fragment as PremiumGateFragment
                // Clicks repeated within 500 ms are ignored
                val isClickAllowed =
                    SystemClock.elapsedRealtime() - PermissionHelper.lastCheckTime >= 500L
                // The timestamp is updated even for a rejected click, so steady tapping keeps
                // pushing the window out; taps 400 ms apart after the first are all ignored.
                PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime()
                if (isClickAllowed) {
                    WebViewLauncher.openUrl(premiumGateFragment.viewModel.remoteConfigClient.linkUrl)
                }
            }
            1 -> {
                val premiumGateFragment = fragment as PremiumGateFragment
                premiumGateFragment.setOfferingType(PurchaseOfferingType.MONTHLY)
            }
            2 -> {
                val premiumGateFragment = fragment as PremiumGateFragment
                premiumGateFragment.setOfferingType(PurchaseOfferingType.YEARLY)
            }
            else -> {
                // Every type other than 0, 1 or 2 lands here, so the fragment must be a
                // PremiumGateActionSheetFragment or the cast throws.
                val actionSheetFragment = fragment as PremiumGateActionSheetFragment
                // Clicks repeated within 500 ms are ignored
                val isClickAllowed =
                    SystemClock.elapsedRealtime() - PermissionHelper.lastCheckTime >= 500L
                PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime()
                if (isClickAllowed) {
                    // The sheet is dismissed before the link opens, using the same remote config
                    // link as type 0 but read from the sheet's own view model.
                    actionSheetFragment.dismiss()
                    WebViewLauncher.openUrl(actionSheetFragment.viewModel.remoteConfigClient.linkUrl)
                }
            }
        }
    }
}
