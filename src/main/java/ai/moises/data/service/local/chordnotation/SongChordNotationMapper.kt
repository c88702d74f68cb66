/*
 * Resolves the notation for one song from each Preferences snapshot and emits it downstream,
 * preferring the song's own key over the global one.
 */
package ai.moises.data.service.local.chordnotation

import ai.moises.data.model.chordnotation.ChordNotationEntity
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.FlowCollector

class SongChordNotationMapper(
    val downstream: FlowCollector<ChordNotationEntity>,
    val service: ChordNotationService,
    val taskId: String,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // The key must match the one built by setSongChordNotationEdit, e.g. taskId abc reads
        // abc_chord_notation.
        val songNotation = value[stringPreferencesKey("${taskId}_chord_notation")]
        // Falls back to the global notation when the song has none of its own
        val notationName = songNotation ?: value[ChordNotationService.chordNotationKey]
        // A song name that fromName cannot resolve yields Standard rather than trying the global
        // notation.
        val chordNotation = if (notationName != null) {
            ChordNotationEntity.fromName(notationName) ?: ChordNotationEntity.Standard
        } else {
            ChordNotationEntity.Standard
        }
        downstream.emit(chordNotation)
    }
}
