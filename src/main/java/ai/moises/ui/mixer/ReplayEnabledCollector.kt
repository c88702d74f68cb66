/*
 * Forwards each PlayerSettings value downstream as only its isReplayEnabled flag, discarding the
 * other settings.
 */
package ai.moises.ui.mixer

import ai.moises.data.model.PlayerSettings
import kotlinx.coroutines.flow.FlowCollector

class ReplayEnabledCollector(val downstream: FlowCollector<Boolean>) :
    FlowCollector<PlayerSettings> {
    override suspend fun emit(value: PlayerSettings) {
        downstream.emit(value.isReplayEnabled)
    }
}
