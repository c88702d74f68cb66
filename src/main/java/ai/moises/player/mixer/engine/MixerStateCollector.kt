package ai.moises.player.mixer.engine

import ai.moises.player.mixer.MixerConfig
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] that forwards non-null [MixerConfig] values to a downstream collector
 *
 * @property downstream The downstream flow collector to emit values to
 */
class MixerStateCollector(
    private val downstream: FlowCollector<MixerConfig>
) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Null passes the cast, but any other non-MixerConfig value throws ClassCastException.
        val filteredValue = value as MixerConfig?
        // Null values are dropped
        if (filteredValue != null) {
            downstream.emit(filteredValue)
        }
    }
}
