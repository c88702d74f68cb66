/*
 * Used as a DataStore edit transform, it writes the captured boolean to the onboarding key,
 * overwriting any earlier value.
 */
package ai.moises.data.sharedpreferences.userstore

import androidx.datastore.preferences.core.MutablePreferences

internal class SetNeedToShowOnboardingEdit(private val value: Boolean) : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(prefs: MutablePreferences) {
        prefs[UserSharedPreferencesImpl.needToShowOnboardingKey] = value
    }
}
