/*
 * Passes the song's stored lyrics flag from each Preferences snapshot to the wrapped collector,
 * and emits null rather than a default when none is stored.
 */
package ai.moises.data.service.local.songsettings

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import kotlinx.coroutines.flow.FlowCollector

class LyricsStateFlowCollector(
    private val collector: FlowCollector<Boolean?>,
    private val store: LyricsStateStore,
    private val songId: String
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // For song id "abc" the key is "lyrics_state_key_abc".
        val lyricsState = value[booleanPreferencesKey("lyrics_state_key_$songId")]
        collector.emit(lyricsState)
    }
}
