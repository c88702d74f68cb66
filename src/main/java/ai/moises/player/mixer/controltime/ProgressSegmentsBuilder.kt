/*
 * Emits one empty segment list to the given collector, then returns.
 */
package ai.moises.player.mixer.controltime

import kotlinx.coroutines.flow.FlowCollector

internal class ProgressSegmentsBuilder {
    suspend fun build(collector: FlowCollector<List<ProgressSegment>>) {
        collector.emit(emptyList())
    }
}
