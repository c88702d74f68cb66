/*
 * Emits true downstream when the received number, truncated to an Int, is above zero, so 0.5 gives
 * false.
 */
package ai.moises.ui.mixer

import kotlinx.coroutines.flow.FlowCollector

class OverlayChildrenCollector(val downstream: FlowCollector<Boolean>) : FlowCollector<Number> {
    override suspend fun emit(value: Number) {
        downstream.emit(value.toInt() > 0)
    }
}
