/*
 * Builds the Pro subscription offering: it fetches raw Pro purchase offerings, picks one monthly
 * and one yearly offer, and wraps them in an Offering. An active A/B test label can choose a
 * promotional offer ahead of the default picks. The yearly offer gets its savings figured against
 * the chosen monthly offer, so monthly must be resolved first. Any missing piece yields null.
 */
package ai.moises.domain.interactor.getproofferingsinteractor

import ai.moises.domain.interactor.getactiveabtest.GetActiveABTestInteractor
import ai.moises.purchase.Offering
import ai.moises.purchase.OfferingKey
import ai.moises.purchase.OfferingUtils
import ai.moises.purchase.OfferingTier
import ai.moises.purchase.PurchaseListener
import ai.moises.purchase.PurchaseOffering
import ai.moises.purchase.PurchaseOfferingTier
import ai.moises.purchase.PurchaseOfferingType
import ai.moises.purchase.RevenueCatPurchaseManager
import ai.moises.purchase.SubscriptionOffer
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class GetProOfferingsInteractor(
    private val dispatcher: CoroutineDispatcher,
    private val purchaseManager: PurchaseListener,
    private val getActiveABTestInteractor: GetActiveABTestInteractor,
) {
    suspend operator fun invoke(): Offering? {
        return withContext(dispatcher) {
            // The listener must be a RevenueCatPurchaseManager; the cast throws otherwise.
            val rawOfferings = (purchaseManager as RevenueCatPurchaseManager).getPurchaseOfferings(
                offeringId = PRO_OFFER_ID.value,
                purchaseOfferingTier = PurchaseOfferingTier.Pro,
            )
            // Any raw offering keyed other than "pro" makes the whole result null.
            val hasMultipleOffers = rawOfferings.any {
                it.offeringKey != PRO_OFFER_ID
            }
            if (hasMultipleOffers) {
                return@withContext null
            }
            val monthlyOffer = getSubscriptionOffer(
                rawOfferings = rawOfferings,
                type = PurchaseOfferingType.MONTHLY,
            )?.let {
                // Fraction off the full price, e.g. price 6 and fullPrice 10 give 1 - 0.6 = 0.4,
                // stored as 40.
                val discount = 1 - it.price.toFloat() / it.fullPrice
                SubscriptionOffer(
                    purchaseOffering = it,
                    discountPercentage = (discount * 100).roundToInt(),
                )
            } ?: return@withContext null
            val yearlyPurchaseOffering = getSubscriptionOffer(
                rawOfferings = rawOfferings,
                type = PurchaseOfferingType.YEARLY,
            ) ?: return@withContext null
            // Yearly savings depend on the monthly offer, which is why monthly is built first.
            val yearlyOffer = OfferingUtils.withYearlySavings(yearlyPurchaseOffering, monthlyOffer)
            val offers = mapOf(
                monthlyOffer.purchaseOffering.purchaseOfferingKey.purchaseOfferingType to monthlyOffer,
                yearlyOffer.purchaseOffering.purchaseOfferingKey.purchaseOfferingType to yearlyOffer,
            )
            Offering(
                key = PRO_OFFER_ID,
                subscriptionOfferings = offers,
                offeringTier = OfferingTier.Pro,
            )
        }
    }

    /**
     * Picks, in order: the A/B test match, a free trial, a non-promotional price, then the last
     * offer of this type. On an empty list last() throws NoSuchElementException.
     */
    private suspend fun getSubscriptionOffer(
        rawOfferings: List<PurchaseOffering>,
        type: PurchaseOfferingType,
    ): PurchaseOffering? {
        val filteredOffers = rawOfferings.filter {
            it.purchaseOfferingKey.purchaseOfferingType == type
        }
        val promoOffer = getOfferByActiveOfferId(filteredOffers as ArrayList<PurchaseOffering>)
        if (promoOffer != null) return promoOffer
        return filteredOffers.find { it.isFreeTrial }
            ?: filteredOffers.find { !it.isPromotionalPrice }
            ?: filteredOffers.last()
    }

    /**
     * Returns null when no A/B test label is set or nothing matches it. Otherwise it takes the
     * first offer whose id contains the label and tags it with the test's promotion type.
     */
    suspend fun getOfferByActiveOfferId(offers: ArrayList<PurchaseOffering>): PurchaseOffering? {
        val activeOfferId =
            getActiveABTestInteractor().takeIf { !it.getLabel().isNullOrEmpty() } ?: return null
        val label = activeOfferId.getLabel() ?: return null
        val filteredOffers = offers.filter { it.purchaseOfferingKey.purchaseOfferingId.contains(label) }
        return filteredOffers.firstOrNull()?.let { PurchaseOffering.withPromotionType(it, activeOfferId.promotionType) }
    }

    companion object {
        /**
         * Key used both to request offerings and to reject results keyed differently.
         */
        val PRO_OFFER_ID = OfferingKey("pro")
    }
}
