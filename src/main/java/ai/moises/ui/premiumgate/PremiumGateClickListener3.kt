/*
 * Handles taps on the premium gate's purchase button (type 0) and on its restore text (any other
 * type). Both paths share a 500 ms debounce through PermissionHelper.lastCheckTime and give haptic
 * feedback. After that they ask the fragment to show the loading dialog once resumed, then launch
 * a suspend call in the view model's scope. Purchase needs an attached activity and an offering
 * entry for the selected offering type. Restore needs a network; offline it shows a no-connection
 * message and logs an exception event.
 */
package ai.moises.ui.premiumgate

import ai.moises.analytics.ExceptionEvent
import ai.moises.analytics.AnalyticsManager
import ai.moises.exception.LostConnectionException
import ai.moises.extension.doWhenResumed
import ai.moises.scalaui.component.button.ScalaUIButton
import ai.moises.scalaui.component.textview.ScalaUITextView
import ai.moises.ui.MainActivity
import ai.moises.utils.PermissionHelper
import android.os.SystemClock
import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class PremiumGateClickListener3(
    val view: TextView,
    val fragment: PremiumGateFragment,
    val type: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // type picks both the action and the expected view class: 0 casts view to ScalaUIButton,
        // others to ScalaUITextView, so a mismatched pairing throws ClassCastException on tap.
        when (type) {
            0 -> {
                // Clicks closer than 500 ms to the previous one are ignored; the timestamp is always refreshed
                val isClickAllowed = SystemClock.elapsedRealtime() - PermissionHelper.lastCheckTime >= 500L
                // Because ignored taps also move the timestamp, after an accepted tap at 0 ms,
                // taps at 400 and 800 ms are both ignored (each under 500 ms from the last one),
                // and one at 1300 ms passes.
                PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime()
                if (isClickAllowed) {
                    (view as ScalaUIButton).performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                    // With no attached activity nothing happens, not even the loading dialog,
                    // because purchaseOffering needs the activity.
                    fragment.activity?.let { activity ->
                        fragment.doWhenResumed(ShowLoadingDialog)
                        val viewModel = fragment.viewModel
                        val offering = viewModel.offering
                        // No purchase starts when offering is null or has no subscription offering
                        // for viewModel.offeringType.
                        if (offering != null) {
                            (offering.subscriptionOfferings?.get(viewModel.offeringType))?.let { subscriptionOffer ->
                                val purchaseOffering = subscriptionOffer.purchaseOffering
                                // The purchase runs in the view model's scope, not the fragment's,
                                // so onClick returns at once.
                                viewModel.viewModelScope.launch {
                                    viewModel.purchaseOffering(activity, purchaseOffering)
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                // Same debounce and shared timestamp as the purchase path, so a tap on either
                // control blocks the other for 500 ms.
                val isClickAllowed = SystemClock.elapsedRealtime() - PermissionHelper.lastCheckTime >= 500L
                PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime()
                if (isClickAllowed) {
                    (view as ScalaUITextView).performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                    // The network check comes before the loading dialog, so offline taps never
                    // request it.
                    if (PermissionHelper.isNetworkAvailable()) {
                        fragment.doWhenResumed(ShowLoadingDialog)
                        val viewModel = fragment.viewModel
                        viewModel.viewModelScope.launch {
                            viewModel.restorePurchase()
                        }
                    } else {
                        // The message needs the main activity, but the analytics event is
                        // registered either way.
                        if (fragment.mainActivity != null) {
                            fragment.mainActivity?.showNoConnectionMessage()
                        }
                        AnalyticsManager.instance.register(
                            ExceptionEvent(
                                fragmentName = "PremiumGateFragmnet.restorePurchase",
                                exception = LostConnectionException(),
                            ),
                        )
                    }
                }
            }
        }
    }
}
