package ai.moises.purchase

/**
 * Id of a store subscription option, as the SDK gives it.
 */
typealias PurchaseOfferingId = String

/**
 * Keys compare equal only when id, type and tier all match.
 */
data class PurchaseOfferingKey(
    val purchaseOfferingId: PurchaseOfferingId,
    val purchaseOfferingType: PurchaseOfferingType,
    val purchaseOfferingTier: PurchaseOfferingTier
)
