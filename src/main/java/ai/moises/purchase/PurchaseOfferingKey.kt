package ai.moises.purchase

/**
 * Keys compare equal only when id, type and tier all match.
 */
data class PurchaseOfferingKey(
    val purchaseOfferingId: PurchaseOfferingId,
    val purchaseOfferingType: PurchaseOfferingType,
    val purchaseOfferingTier: PurchaseOfferingTier
)
