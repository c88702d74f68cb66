/*
 * Inline wrapper for an offering identifier string, with premium and empty constants.
 */
package ai.moises.purchase

@JvmInline
value class OfferingKey(val value: String) {
    companion object {
        val PREMIUM = OfferingKey("premium")
        val EMPTY = OfferingKey("")
    }
}
