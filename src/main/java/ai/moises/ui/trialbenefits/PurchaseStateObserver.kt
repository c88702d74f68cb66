/*
 * Reacts to each purchase state by showing or dismissing a loading dialog, reporting errors and
 * closing the trial benefits container. The dialog and close work is handed to
 * doWhenFragmentResumed with the container as host. Showing and hiding find the loading dialog by
 * the same fixed tag in the host's child fragment manager.
 */
package ai.moises.ui.trialbenefits

import ai.moises.data.model.PurchaseState
import ai.moises.extension.doWhenFragmentResumed
import ai.moises.extension.getChildFragmentManagerOrNull
import ai.moises.ui.loading.LoadingDialogFragment

import androidx.fragment.app.Fragment

import com.revenuecat.purchases.PurchasesErrorCode

internal class PurchaseStateObserver(
    private val fragment: TrialBenefitsContainerFragment
) : (PurchaseState) -> Unit {

    override fun invoke(purchaseState: PurchaseState) {

        // Shows a dialog only when none with that tag exists, so repeated loading states do not
        // stack dialogs; nothing happens if the child manager is unavailable.
        val showLoading: (Fragment) -> Unit = { hostFragment ->
            hostFragment.getChildFragmentManagerOrNull()
                ?.takeIf { it.findFragmentByTag("ai.moises.ui.loading.LoadingDialogFragment") == null }
                ?.let { LoadingDialogFragment().show(it, "ai.moises.ui.loading.LoadingDialogFragment") }
        }

        // A missing dialog, or a fragment of another type under the tag, is ignored.
        val hideLoading: (Fragment) -> Unit = { hostFragment ->
            hostFragment.getChildFragmentManagerOrNull()
                ?.findFragmentByTag("ai.moises.ui.loading.LoadingDialogFragment")
                ?.let { it as? LoadingDialogFragment }
                ?.dismiss()
        }

        val handlePurchaseSuccess: (Fragment) -> Unit = { fragment.closeFragment() }
        val handleOfferingsError: (Fragment) -> Unit = { fragment.closeFragment() }

        when(purchaseState) {
            is PurchaseState.PurchaseError -> {
                // A cancelled purchase stays silent; every other code shows the error message.
                when(purchaseState.error.code) {
                    PurchasesErrorCode.NetworkError.ordinal -> {
                        TrialBenefitsContainerFragment.showPurchaseError(purchaseState.error)
                    }
                    PurchasesErrorCode.PurchaseCancelledError.ordinal -> {
                        //No need to show error here
                    }
                    else -> TrialBenefitsContainerFragment.showPurchaseError(purchaseState.error)
                }

                // Runs for every purchase error, cancelled ones included.
                fragment.doWhenFragmentResumed(hideLoading)
            }
            PurchaseState.OfferingsSuccess -> {
                // Nothing to do here.
            }
            is PurchaseState.OfferingError -> {
                TrialBenefitsContainerFragment.showPurchaseError(purchaseState.error)
                fragment.doWhenFragmentResumed(handleOfferingsError)
            }
            PurchaseState.PurchaseSuccess -> {
                // Hiding is queued before closing, so the dialog is dismissed before the container
                // is popped.
                fragment.doWhenFragmentResumed(hideLoading)
                fragment.doWhenFragmentResumed(handlePurchaseSuccess)
            }
            PurchaseState.PurchaseLoading -> {
                fragment.doWhenFragmentResumed(showLoading)
            }
            else -> {}
        }
    }
}
