/*
 * Reports through a channel-backed producer whether the signed-in user can make a purchase. It
 * emits one Boolean and then closes the channel: false when there is no user ID or the purchase
 * manager reports an error, and true on success.
 */
package ai.moises.ui.trialbenefits

import ai.moises.purchase.RevenueCatPurchaseManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking

internal class IsPurchaseAvailableFlowBlock (
    private val viewModel: TrialBenefitsContainerViewModel,
) {
    suspend operator fun ProducerScope<Boolean>.invoke() {
        val currentUserId = viewModel.userRepository.getCurrentUserId()

        // Without a signed-in user the check cannot run, so false is sent and the channel is
        // closed before the purchase manager is called.
        if(currentUserId == null) {
            trySendBlocking(false)
            close()
            return
        }

        viewModel.purchaseManager?.run {
            val revenueCatPurchaseManager = (this as RevenueCatPurchaseManager?)
            revenueCatPurchaseManager?.isPurchaseAvailable(
                userId = currentUserId,
                onSuccess = {
                    trySendBlocking(true)
                    close()
                },
                onError = { purchaseManagerError ->
                    // Report the failure to Crashlytics unless the message is blank
                    "Purchase Error: [\$${purchaseManagerError.code}] -> ${purchaseManagerError.message} "
                        .takeIf { it.isNotBlank() }
                        ?.let { FirebaseCrashlytics.getInstance().log(it) }
                    trySendBlocking(false)
                    close()
                }
            )
        }
        // Suspends until one of the callbacks above calls close(), which keeps the producer alive
        // while the asynchronous check is pending.
        awaitClose()
    }
}
