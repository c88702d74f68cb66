/*
 * Maps each purchase state emitted for the premium gate to UI reactions. A success hides the
 * loading dialog, reports the result and closes the gate, with hiding and closing deferred until
 * the fragment is resumed. A purchase error shows a message chosen by error code and then hides
 * the loading dialog. An offering error shows its message and closes at once.
 */
package ai.moises.ui.premiumgate

import ai.moises.R
import ai.moises.data.model.PurchaseState
import ai.moises.extension.doWhenResumed
import ai.moises.extension.getChildFragmentManagerOrNull
import ai.moises.scalaui.component.toast.ScalaUIToast
import ai.moises.scalaui.component.toast.ToastLauncher
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.revenuecat.purchases.PurchasesErrorCode

internal class PurchaseStateObserver(
    private val fragment: PremiumGateFragment,
) : Function1<PurchaseState, Unit> {
    override fun invoke(purchaseState: PurchaseState) {
        if (purchaseState == PurchaseState.PurchaseSuccess) {
            fragment.doWhenResumed(HideLoadingDialog)
            // Sent immediately rather than deferred, so the parent learns of the purchase even
            // before the fragment resumes.
            fragment.setFragmentResult(PremiumGateFragment.PURCHASE_STATE_CHANGED_RESULT,
                bundleOf())
            fragment.doWhenResumed(CloseWhenResumed(fragment))
        } else if (purchaseState is PurchaseState.PurchaseError) {
            val error = purchaseState.error
            // The error code is compared with PurchasesErrorCode ordinals, so it holds an ordinal
            // rather than an enum.
            when (error.code) {
                // A cancelled purchase shows nothing but still reaches the hide step below.
                PurchasesErrorCode.PurchaseCancelledError.ordinal -> {}

                PurchasesErrorCode.NetworkError.ordinal -> {
                    fragment.showPurchaseError(error)
                }

                -1 -> {
                    // A generic toast with a retry hint, shown only when a child fragment manager
                    // exists.
                    fragment.getChildFragmentManagerOrNull()?.let { fragmentManager ->
                        ToastLauncher.show(
                            fragmentManager,
                            fragment.resources.getText(R.string.scala_generic_error),
                            fragment.resources
                                .getText(R.string.please_try_again_later),
                            null,
                            ScalaUIToast.ToastDuration.Undefined,
                            0,
                            false,
                            null
                        )
                    }
                }

                else -> {
                    fragment.showPurchaseError(error)
                }
            }
            // Runs after every error branch, including a cancellation.
            fragment.doWhenResumed(HideLoadingDialog)
        } else if (purchaseState is PurchaseState.OfferingError) {
            fragment.showPurchaseError(error = purchaseState.error)
            // The gate closes right away, without waiting for the resumed state.
            fragment.closeWithResult()
        }
    }
}
