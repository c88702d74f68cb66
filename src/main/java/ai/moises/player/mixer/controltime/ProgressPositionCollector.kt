/*
 * Passes on the duration of each state, skipping null states and states without a duration.
 */
package ai.moises.player.mixer.controltime

import kotlinx.coroutines.flow.FlowCollector
import app.paywall.model.MixerState

class ProgressPositionCollector(val upstream: FlowCollector<Long>) : FlowCollector<MixerState?> {
    override suspend fun emit(value: MixerState?) {
        val duration = value?.duration
        if (duration != null) upstream.emit(duration)
    }
}
