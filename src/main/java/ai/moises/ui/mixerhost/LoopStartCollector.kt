package ai.moises.ui.mixerhost

import ai.moises.player.loopsection.LoopSectionState
import kotlinx.coroutines.flow.FlowCollector

class LoopStartCollector(
    val downstream: FlowCollector<Long>
) : FlowCollector<LoopSectionState?> {

    override suspend fun emit(value: LoopSectionState?) {
        // A null state is skipped here, so nothing reaches downstream.
        val state = value ?: return
        downstream.emit(state.loopDuration)
    }
}
