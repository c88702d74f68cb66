package ai.moises.domain.interactor.getmixerconfiginteractor

import ai.moises.player.loopsection.LoopSectionState
import ai.moises.player.mixer.LoopSection
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the loop sections of each loop section state
internal class LoopSectionListCollector(
    private val downstream: FlowCollector<List<LoopSection>>
) : FlowCollector<LoopSectionState> {
    override suspend fun emit(value: LoopSectionState) {
        // Every state passes on, even when its section list equals the previous one.
        val loopSections = value.loopSections
        downstream.emit(loopSections)
    }
}
