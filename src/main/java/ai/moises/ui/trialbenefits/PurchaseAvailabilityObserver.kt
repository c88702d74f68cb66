/*
 * Reacts to whether purchasing is available. When it is not, it shows a message and asks the
 * activity to check again once the fragment is resumed. When it is, it starts watching the
 * purchase state and the alert dialog flag on the fragment's view lifecycle.
 */
package ai.moises.ui.trialbenefits

import ai.moises.R
import ai.moises.extension.doWhenFragmentResumed
import ai.moises.ui.MainActivity
import androidx.lifecycle.Observer

class PurchaseAvailabilityObserver(private val fragment: TrialBenefitsContainerFragment) :
        Observer<Boolean> {
    override fun onChanged(isPurchaseAvailable: Boolean) {
        with(fragment) {
            if (!isPurchaseAvailable) {
                // With no MainActivity attached, it stops here, so it shows no message and
                // schedules no recheck.
                val activity: MainActivity = mainActivity ?: return
                activity.showMessage(textRes = R.string.description_purchase_order_not_available)
                // The recheck waits until the fragment is resumed.
                doWhenFragmentResumed {
                    activity.checkPurchaseIsAvailable(fragment)
                }
            } else {
                // Registration only happens after availability is confirmed, so purchase state
                // changes reach the screen from then on.
                viewModel.purchaseState.observe(
                        viewLifecycleOwner,
                        FunctionObserver(PurchaseStateObserver(fragment))
                )
                viewModel.alertDialog.observe(
                        viewLifecycleOwner,
                        FunctionObserver(TurnOnDialogObserver(fragment))
                )
            }
        }
    }
}
