/*
 * Turns each DataStore Preferences snapshot into the welcome-onboarding flag and passes it to the
 * upstream collector.
 */
package ai.moises.data.sharedpreferences.userstore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class NeedToShowOnboardingCollector(
    private val upstream: FlowCollector<Boolean>,
    private val store: UserSharedPreferencesImpl,
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        // An unset DataStore key falls back to a SharedPreferences entry under another name, which
        // is true when it is also absent.
        val result = value[UserSharedPreferencesImpl.needToShowOnboardingKey]
            ?: store.sharedPreferences.getBoolean("NEED_SHOW_WELCOME_ONBOARDING", true)

        return upstream.emit(result)
    }
}
