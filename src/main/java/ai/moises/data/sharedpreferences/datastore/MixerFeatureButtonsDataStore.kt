/*
 * Records two things in a Preferences DataStore: whether the chords menu was opened, and whether a
 * mixer feature button was used. Both writes switch to the injected dispatcher. The chords flag is
 * either read once as a snapshot or observed as a stream that drives the settings badge.
 */
package ai.moises.data.sharedpreferences.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class MixerFeatureButtonsDataStore(
    private val dispatcher: CoroutineDispatcher,
    private val dataStore: DataStore<Preferences>
) {
    /**
     * The stored name identifies the value on disk, so changing it would make earlier writes
     * unreadable and the flag would read false again.
     */
    private val chordsMenuWasShownKey = booleanPreferencesKey("chords_menu_was_opened")

    suspend fun markChordsMenuWasOpened() = withContext(dispatcher) {
        dataStore.edit {
            it[chordsMenuWasShownKey] = true
        }
    }

    suspend fun chordsMenuWasShown(): Boolean =
        dataStore.data.first()[chordsMenuWasShownKey] ?: false

    /** The mixer's settings button carries the chords badge until the chords menu is opened. */
    fun shouldShowSettingsBadge(): Flow<Boolean> =
        dataStore.data.map { it[chordsMenuWasShownKey] != true }

    /** Set once the user taps one of the mixer's feature buttons. */
    suspend fun setFeatureButtonInteracted() = withContext(dispatcher) {
        dataStore.edit { it[booleanPreferencesKey("feature_button_interacted")] = true }
    }
}
