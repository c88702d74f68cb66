package ai.moises.domain.sectionprovider

import ai.moises.data.model.operations.SectionsOperation
import kotlinx.coroutines.flow.FlowCollector

class SectionOperationFilter(private val downstream: FlowCollector<SectionsOperation?>) : FlowCollector<List<*>> {

    /**
     * Items of other types are dropped. An empty or non-matching list still produces one
     * downstream emission.
     */
    override suspend fun emit(value: List<*>) {
        // Keep only the SectionsOperation instances of the generic operation list
        val sectionOperations = value
            .filterIsInstance<SectionsOperation>()
        downstream.emit(sectionOperations.firstOrNull())
    }
}
