/*
 * Pairs a purchase offering with a whole-number discount percentage.
 */
package ai.moises.purchase

data class SubscriptionOffer(val purchaseOffering: PurchaseOffering, val discountPercentage: Int)
