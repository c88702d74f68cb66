/*
 * Wraps a downstream collector: a Success value first sets the engine tracker's isStarted flag to
 * true, then every value, null included, is passed on unchanged.
 */
package ai.moises.engine.exportengine

import kotlinx.coroutines.flow.FlowCollector

internal class ExportStateCollector(
    private val downstream: FlowCollector<ExportState?>,
    private val engine: ExportEngineImpl
) : FlowCollector<ExportState?> {
    override suspend fun emit(value: ExportState?) {
        if (value is ExportState.Success) {
            engine.featureInteractionTracker.isStarted.set(true)
        }
        downstream.emit(value)
    }
}
