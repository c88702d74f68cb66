/*
 * Maps each PlayerSettings value to its isChordEnabled flag and emits only that boolean
 * downstream.
 */
package ai.moises.ui.mixer

import ai.moises.data.model.PlayerSettings
import kotlinx.coroutines.flow.FlowCollector

class MixerLyricsEmitter(val downstream: FlowCollector<Boolean>) :
    FlowCollector<PlayerSettings> {
    override suspend fun emit(value: PlayerSettings) {
        downstream.emit(value.isChordEnabled)
    }
}
