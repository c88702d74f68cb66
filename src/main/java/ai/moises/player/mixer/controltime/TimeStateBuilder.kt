package ai.moises.player.mixer.controltime

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapNotNull

internal class TimeStateBuilder(private val owner: ControlTimeStrategyImpl) {

    suspend fun build(collector: FlowCollector<TimerState>) {

        // If either repository flow is missing, nothing is emitted and the flow completes empty.
        val timeRegionFlow = owner.mixerRepository.getTrimFlow() ?: return
        val mixerStateFlow = owner.mixerRepository.getMixerStateFlow() ?: return

        // Null mixer states are dropped, so combine waits for the first non-null one. Only the
        // song duration of each state is used.
        mixerStateFlow
            .mapNotNull { mixerState -> mixerState?.duration }
            .combine(timeRegionFlow, TimeStateTransform(owner)::invoke)
            .collect(collector)
    }
}
