/*
 * Passes non-null strings on to the downstream collector and drops null emissions.
 */
package ai.moises.ui.metronomespeedcontrols

import kotlinx.coroutines.flow.FlowCollector

class SpeedTitleFlowCollector(
    val downstream: FlowCollector<String?>
) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        value?.let {
            downstream.emit(it)
        }
    }
}
