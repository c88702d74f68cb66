/*
 * Passes on the loop sections list of every loop section state unchanged, including empty lists.
 */
package ai.moises.player.mixer.controltime

import ai.moises.player.loopsection.LoopSectionState
import kotlinx.coroutines.flow.FlowCollector

class ProgressSegmentsCollector(val upstream: FlowCollector<List<*>>) : FlowCollector<LoopSectionState> {
    override suspend fun emit(value: LoopSectionState) {
        val sections = value.loopSections
        upstream.emit(sections)
    }
}
