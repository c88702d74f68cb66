/*
 * Stores one boolean in a Preferences DataStore that records whether the capo banner was shown.
 * The write runs on the injected dispatcher, while the read takes a single snapshot in the
 * caller's context.
 */
package ai.moises.data.sharedpreferences.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class CapoDataStore(
    private val dispatcher: CoroutineDispatcher,
    private val dataStore: DataStore<Preferences>
) {
    private val bannerWasShownKey = booleanPreferencesKey("capo_banner_shown")

    suspend fun markCapoBannerWasShow() = withContext(dispatcher) {
        dataStore.edit {
            it[bannerWasShownKey] = true
        }
    }

    /**
     * Returns false when the key was never written, so fresh storage reads as not shown.
     */
    suspend fun capoBannerWasShown(): Boolean =
        dataStore.data.first()[bannerWasShownKey] ?: false
}
