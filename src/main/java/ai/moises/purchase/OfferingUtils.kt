/*
 * Computes the savings percentage for a yearly option and passes purchase checks to a
 * PurchaseListener. The check always supplies the no-op error callback, so only a success result
 * reaches the caller.
 */
package ai.moises.purchase

import kotlin.math.roundToInt

internal object OfferingUtils {

    // Savings in percent: against the full price when promotional, else against twelve monthly payments.
    fun withYearlySavings(
        yearlyPurchaseOffering: PurchaseOffering,
        monthlyOffering: SubscriptionOffer?
    ): SubscriptionOffer {
        // Promotional example: price 5000 and fullPrice 10000 give (1 - 0.5) * 100 = 50.
        val yearlyCost = if (yearlyPurchaseOffering.isPromotionalPrice) {
            ((1 - (yearlyPurchaseOffering.price.toFloat() / yearlyPurchaseOffering.fullPrice)) * 100).roundToInt()
        } else {
            // Without a monthly option the savings are 0. For example, yearly 6000 against monthly
            // 1000 * 12 = 12000 gives 50.
            monthlyOffering?.let { monthlySubscription ->
                val discountedYearly = yearlyPurchaseOffering.price.toFloat()
                val normalYearly = (monthlySubscription.purchaseOffering.price * 12)
                ((1 - (discountedYearly / normalYearly)) * 100).roundToInt()
            } ?: 0
        }
        return SubscriptionOffer(
            purchaseOffering = yearlyPurchaseOffering,
            discountPercentage = yearlyCost,
        )
    }

    internal fun checkIfUserHasPurchased(
        purchaseManager: PurchaseListener,
        userId: String,
        onSuccess: (hasPurchased: Boolean) -> Unit
    ) {
        purchaseManager.currentUserHasPurchased(userId, CurrentUserHasPurchasedOnError, onSuccess)
    }
}
