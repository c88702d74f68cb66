/*
 * Emits true downstream for each Long above zero and false otherwise; for example, 0 gives false
 * and 3 gives true.
 */
package ai.moises.ui.profile

import kotlinx.coroutines.flow.FlowCollector

internal class PositiveLongCollector(private val upstream: FlowCollector<Any?>) :
    FlowCollector<Long> {
    override suspend fun emit(value: Long) =
        upstream.emit(value > 0)
}
