/*
 * Puts the trial A/B test variant in the bundle under "variant".
 */
package ai.moises.analytics

data class ABTestTrialEvent(
    val variant: String,
) : AnalyticsEvent3("abtest_trial", 0) {
    init {
        bundle.putString("variant", variant)
    }
}
