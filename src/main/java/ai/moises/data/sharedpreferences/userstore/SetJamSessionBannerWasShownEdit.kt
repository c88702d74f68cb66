/*
 * Used as a DataStore edit transform, it writes the captured boolean to the jam session banner
 * key, which PreferenceBooleanFlow reads back.
 */
package ai.moises.data.sharedpreferences.userstore

import androidx.datastore.preferences.core.MutablePreferences

internal class SetJamSessionBannerWasShownEdit(private val value: Boolean) : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(prefs: MutablePreferences) {
        prefs[UserSharedPreferencesImpl.jamSessionBannerKey] = value
    }
}
