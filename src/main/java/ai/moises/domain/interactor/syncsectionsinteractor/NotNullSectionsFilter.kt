/*
 * Passes non-null sections operations to the wrapped collector and silently drops nulls.
 */
package ai.moises.domain.interactor.syncsectionsinteractor

import ai.moises.data.model.operations.SectionsOperation
import kotlinx.coroutines.flow.FlowCollector

class NotNullSectionsFilter(
    private val collector: FlowCollector<SectionsOperation>,
) : FlowCollector<SectionsOperation?> {
    override suspend fun emit(value: SectionsOperation?) {
        value?.let { collector.emit(it) }
    }
}
