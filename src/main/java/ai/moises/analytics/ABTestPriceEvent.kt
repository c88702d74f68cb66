/*
 * Puts the price A/B test variant in the bundle under "variant".
 */
package ai.moises.analytics

data class ABTestPriceEvent(
    val variant: String,
) : AnalyticsEvent3("abtest_price", 0) {
    init {
        bundle.putString("variant", variant)
    }
}
