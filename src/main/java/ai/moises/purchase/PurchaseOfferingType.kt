/*
 * Billing periods with a string value; level orders monthly below yearly.
 */
package ai.moises.purchase

enum class PurchaseOfferingType(val value: String, val level: Int) {
    MONTHLY("monthly", 0), YEARLY("yearly", 1)
}
