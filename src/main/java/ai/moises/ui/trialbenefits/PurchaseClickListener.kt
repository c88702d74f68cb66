/*
 * Debounced click handler for the purchase screen. Type 0 starts buying the current offering and
 * any other type closes the fragment. Both share one timestamp in PermissionHelper with other
 * click listeners.
 */
package ai.moises.ui.trialbenefits

import ai.moises.utils.PermissionHelper
import android.os.SystemClock
import android.view.View

class PurchaseClickListener(
        view: View,
        private val fragment: TrialBenefitsContainerFragment,
        private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // Ignores clicks that come within 500 ms of the previous one
                val isClickAllowed =
                        SystemClock.elapsedRealtime() - PermissionHelper.lastCheckTime >= 500L
                // The timestamp is refreshed even when a click is rejected, so steady tapping
                // keeps being blocked: taps at 0, 300 and 600 ms allow only the first (300 − 0 <
                // 500, then 600 − 300 < 500).
                PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime()
                if (isClickAllowed) {
                    with(fragment) {
                        // It returns without buying when the fragment has no activity.
                        val activity = activity ?: return
                        viewModel.purchaseOffering(activity)
                    }
                }
            }
            else -> {
                val isClickAllowed =
                        SystemClock.elapsedRealtime() - PermissionHelper.lastCheckTime >= 500L
                PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime()
                if (isClickAllowed) {
                    fragment.closeFragment()
                }
            }
        }
    }
}
