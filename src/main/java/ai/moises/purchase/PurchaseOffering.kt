package ai.moises.purchase

/**
 * price and fullPrice are the Long amounts used in the savings ratio in OfferingUtils. isDefault marks the option the
 * store SDK offers by default for its product (its longest free trial, else its cheapest intro price, else its base plan).
 */
data class PurchaseOffering(
    val offeringKey: OfferingKey,
    val purchaseOfferingKey: PurchaseOfferingKey,
    val priceText: String,
    val price: Long,
    val monthlyPriceText: String,
    val fullPriceText: String,
    val fullPrice: Long,
    val currency: String,
    val isPromotionalPrice: Boolean,
    val isFreeTrial: Boolean,
    val promotionType: PromotionType?,
    val isDefault: Boolean = false
) {
    companion object {

        /**
         * Returns a copy with only promotionType replaced and every other field kept. This matches
         * copy(promotionType = promotionType).
         */
        internal fun withPromotionType(
            offering: PurchaseOffering,
            promotionType: PromotionType?
        ): PurchaseOffering {
            return PurchaseOffering(
                offering.offeringKey,
                offering.purchaseOfferingKey,
                offering.priceText,
                offering.price,
                offering.monthlyPriceText,
                offering.fullPriceText,
                offering.fullPrice,
                offering.currency,
                offering.isPromotionalPrice,
                offering.isFreeTrial,
                promotionType,
                offering.isDefault
            )
        }
    }
}
