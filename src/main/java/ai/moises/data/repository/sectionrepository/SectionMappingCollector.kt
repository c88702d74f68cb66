/*
 * Each emitted value is cast to a list of SectionEntity, mapped to sections by the repository's
 * mapToSections, and passed downstream.
 */
package ai.moises.data.repository.sectionrepository

import ai.moises.data.model.entity.SectionEntity
import kotlinx.coroutines.flow.FlowCollector

class SectionMappingCollector(
    private val downstream: FlowCollector<Any?>,
    private val repository: SectionRepositoryImpl,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        downstream.emit(repository.mapToSections(value as List<SectionEntity>))
    }
}
