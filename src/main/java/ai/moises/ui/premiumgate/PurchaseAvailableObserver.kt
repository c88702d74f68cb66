/*
 * Reacts to purchase availability for the premium gate fragment. When purchases are unavailable,
 * it shows a message through the main activity and asks the activity to check again once the
 * fragment is resumed. When they are available, it starts observing the view model's purchase
 * state for as long as the fragment's view lifecycle lasts.
 */
package ai.moises.ui.premiumgate

import ai.moises.R
import ai.moises.extension.doWhenFragmentResumed
import androidx.lifecycle.Observer

class PurchaseAvailableObserver(
    val fragment: PremiumGateFragment
) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        val isPurchaseAvailable = value

        if (isPurchaseAvailable.not()) {
            // If the fragment has no main activity, neither the message nor the recheck happens.
            fragment.mainActivity?.let { mainActivity ->
                mainActivity.showMessage(
                    textRes = R.string.E__AVAILABLE_AFTER_ACCOUNT_SETUP
                )

                fragment.doWhenFragmentResumed {
                    mainActivity.checkPurchaseIsAvailable(fragment)
                }
            }
        } else {
            // Binding to viewLifecycleOwner ends this observation when the fragment's view is
            // destroyed.
            fragment.viewModel.purchaseState.observe(
                fragment.viewLifecycleOwner,
                FunctionObserver(PurchaseStateObserver(fragment))
            )
        }
    }
}
