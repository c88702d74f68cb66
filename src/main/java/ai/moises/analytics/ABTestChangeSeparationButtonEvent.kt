/*
 * Tracks the A/B test variant for the separation button as abtest_change_separation_button, and
 * toString prints a shortened class name.
 */
package ai.moises.analytics

data class ABTestChangeSeparationButtonEvent(
    val variant: String,
) : AnalyticsEvent3("abtest_change_separation_button", 0) {
    init {
        bundle.putString("variant", variant)
    }

    override fun toString(): String = "ABTestChangeSeparationButton(variant=$variant)"
}
