/*
 * Onboarding completion event with type 7, storing the primary instrument, its level as an int,
 * and the goals-and-positions string.
 */
package ai.moises.analytics

data class OnboardingSkillsAndGoalsFinishedEvent(
    val primaryInstrument: String,
    val primaryInstrumentLevel: Int,
    val goalsAndListPositions: String,
) : AnalyticsEvent3("onboarding_skills_and_goals_finished", 7) {
    init {
        bundle.putString("primary_instrument", primaryInstrument)
        bundle.putInt("primary_instrument_level", primaryInstrumentLevel)
        bundle.putString("goals_and_list_positions", goalsAndListPositions)
    }
}
