/*
 * Turns each DataStore Preferences snapshot into the skills-and-goals flag and forwards it to the
 * upstream collector.
 */
package ai.moises.data.sharedpreferences.userstore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class OnboardingSkillsAndGoalsCollector(
    private val upstream: FlowCollector<Boolean>,
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        // A missing key reads as false, so the walkthrough counts as unfinished until a value is
        // written.
        val result =
            value[UserSharedPreferencesImpl.onboardingSkillsAndGoalsKey] ?: false
        return upstream.emit(result)
    }
}
