/*
 * Reduces an untyped list to its SectionsOperation entries and passes only the first of them
 * downstream.
 */
package ai.moises.ui.editsection

import ai.moises.data.model.operations.SectionsOperation
import kotlinx.coroutines.flow.FlowCollector

internal class SectionsOperationFilter(private val upstream: FlowCollector<SectionsOperation?>) : FlowCollector<List<*>> {
    override suspend fun emit(list: List<*>) {
        val result = ArrayList<SectionsOperation>()
        for (next in list) {
            if (next is SectionsOperation) {
                result.add(next)
            }
        }
        // An empty list, or one with no operations, emits null rather than emitting nothing.
        this.upstream.emit(result.firstOrNull())
    }
}
