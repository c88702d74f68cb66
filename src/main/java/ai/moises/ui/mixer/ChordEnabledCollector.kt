/*
 * Forwards each PlayerSettings value downstream as just its isChordEnabled flag, discarding all
 * other settings.
 */
package ai.moises.ui.mixer

import ai.moises.data.model.PlayerSettings
import kotlinx.coroutines.flow.FlowCollector

class ChordEnabledCollector(val downstream: FlowCollector<Boolean>) :
    FlowCollector<PlayerSettings> {
    override suspend fun emit(value: PlayerSettings) {
        downstream.emit(value.isChordEnabled)
    }
}
