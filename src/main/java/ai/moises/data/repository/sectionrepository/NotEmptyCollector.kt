/*
 * Turns each emitted list into whether it has any elements and emits that downstream.
 */
package ai.moises.data.repository.sectionrepository

import kotlinx.coroutines.flow.FlowCollector

class NotEmptyCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<List<Any?>> {
    override suspend fun emit(value: List<Any?>) {
        downstream.emit(value.isNotEmpty())
    }
}
