/*
 * Forwards each emitted map downstream as a list of its values, in the map's iteration order.
 */
package ai.moises.data.repository.featureconfigrepository

import kotlinx.coroutines.flow.FlowCollector

class FeatureConfigValuesCollector(
    val upstream: FlowCollector<List<Any?>>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val samples = (value as Map<*, *>).values
        upstream.emit(samples.toList())
    }
}
