/*
 * Turns each Preferences snapshot into the effective simplified flag for one song and forwards it
 * downstream. The per-song key has the suffix that ChordNotationDataStore writes.
 */
package ai.moises.data.service.local.chordnotation

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import kotlinx.coroutines.flow.FlowCollector

class ChordNotationSimplifiedCollector(
    private val upstream: FlowCollector<Boolean>,
    private val dataStore: ChordNotationDataStore,
    private val key: String,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // For example, key "abc" looks up "abc_is_simplified".
        val songKey = booleanPreferencesKey("${key}_is_simplified")
        // The song's own setting wins, then the global one, then false
        val isSimplified =
            value[songKey]
                ?: value[ChordNotationDataStore.isSimplifiedKey]
                ?: false
        // This emits for every snapshot, even when the flag did not change.
        upstream.emit(isSimplified)
    }
}
