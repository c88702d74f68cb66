/*
 * Emits true downstream only for a non-null ChordsResult that has beat chords or is marked
 * chord-limited; null emits false.
 */
package ai.moises.ui.mixer

import ai.moises.data.model.ChordsResult
import kotlinx.coroutines.flow.FlowCollector

class MixerLyricsLineEmitter(val downstream: FlowCollector<Boolean>) :
    FlowCollector<ChordsResult?> {
    override suspend fun emit(value: ChordsResult?) {
        downstream.emit(value != null && (value.beatChords.isNotEmpty() || value.isWasChordLimited))
    }
}
