/*
 * Puts the day-1 available-time A/B test variant in the bundle under "variant".
 */
package ai.moises.analytics

data class ABTestDay1AvailableTimeEvent(
    val variant: String,
) : AnalyticsEvent3("abtest_day_1_available_time", 0) {
    init {
        bundle.putString("variant", variant)
    }
}
