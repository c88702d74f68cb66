/*
 * Click handler for two actions on the trial benefits screen. Type 0 restores purchases when the
 * device is online, and otherwise publishes a connection error state and logs a lost connection
 * exception. Any other type opens the link URL from remote config, debounced through the timestamp
 * that PermissionHelper shares with the purchase listener.
 */
package ai.moises.ui.trialbenefits

import ai.moises.R
import ai.moises.analytics.AnalyticsManager
import ai.moises.analytics.ExceptionEvent
import ai.moises.data.model.PurchaseState
import ai.moises.exception.LostConnectionException
import ai.moises.purchase.PurchaseManagerError
import ai.moises.utils.ConnectivityMonitor
import ai.moises.utils.PermissionHelper
import ai.moises.utils.WebViewLauncher
import android.os.SystemClock
import android.view.View

class TrialBenefitsClickListener(
        private val fragment: TrialBenefitsContainerFragment,
        private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        with(fragment) {
            when (type) {
                0 -> {
                    // Restore gets no debounce, so each tap while online starts a new restore.
                    if (ConnectivityMonitor.isConnected()) {
                        viewModel.restorePurchase()
                    } else {
                        // Offline, the error goes straight into the purchase state so observers
                        // can show the connection problem message without a restore attempt.
                        viewModel.updatePurchaseState(
                                PurchaseState.PurchaseError(
                                        PurchaseManagerError(messageRes = R.string.error_connection_problem)
                                )
                        )
                        // The event is tagged with the fragment and method name so the failure can
                        // be traced in analytics.
                        AnalyticsManager.register(
                                ExceptionEvent(
                                        "TrialBenefitsContainerFragment.restorePurchase",
                                        LostConnectionException()
                                )
                        )
                    }
                }
                else -> {
                    // Ignores clicks that come within 500 ms of the previous one
                    val isClickAllowed =
                            SystemClock.elapsedRealtime() - PermissionHelper.lastCheckTime >= 500L
                    // The timestamp is shared with PurchaseClickListener, so a purchase or close
                    // tap within 500 ms also blocks opening the link.
                    PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime()
                    if (isClickAllowed) {
                        // The URL is read from remote config at click time, not when the listener
                        // is created.
                        WebViewLauncher.openUrl(viewModel.remoteConfigClient.linkUrl)
                    }
                }
            }
        }
    }
}
