package ai.moises.data.sharedpreferences.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import dispatchers.DispatcherProvider
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext

class CapoDataStore(
    private val dispatcher: DispatcherProvider,
    private val dataStore: DataStore<Preferences>,
) {
    private val bannerWasShownKey = booleanPreferencesKey(name = "capo_banner_was_shown")

    /**
     * Reads one snapshot of the data; returns false when the key was never written or the flow
     * ends without emitting.
     */
    suspend fun capoBannerWasShown(): Boolean {
        return dataStore.data.firstOrNull()
            ?.get(key = bannerWasShownKey) ?: false
    }

    /**
     * Sets the flag to true, so later calls to capoBannerWasShown return true.
     */
    suspend fun markCapoBannerWasShow() {
        withContext(dispatcher) {
            dataStore.edit { preferences ->
                preferences[bannerWasShownKey] = true
            }
        }
    }
}
