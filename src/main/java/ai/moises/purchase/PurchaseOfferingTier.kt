/*
 * Subscription tiers, each with a string value and an ordering level.
 */
package ai.moises.purchase

enum class PurchaseOfferingTier(val value: String, val level: Int) {
    Premium("premium", 0), Pro("pro", 1)
}
