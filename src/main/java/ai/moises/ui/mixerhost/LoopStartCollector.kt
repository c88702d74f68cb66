package ai.moises.ui.mixerhost

import ai.moises.player.loopsection.LoopSectionState
import kotlinx.coroutines.flow.FlowCollector

class LoopStartCollector(
    val downstream: FlowCollector<Long>
) : FlowCollector<LoopSectionState?> {

    override suspend fun emit(value: LoopSectionState?) {
        // A null state throws here, so nothing reaches downstream.
        val state = value as LoopSectionState
        downstream.emit(state.loopDuration)
    }
}
