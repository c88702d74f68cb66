package ai.moises.player.mixer.controltime

import ai.moises.data.model.TimeRegion
import kotlinx.coroutines.flow.FlowCollector

internal class ProgressSegmentsBuilder {
    suspend fun build(collector: FlowCollector<List<TimeRegion>>) {
        // Emits exactly one empty list, then the flow completes.
        collector.emit(emptyList())
    }
}
