package ai.moises.domain.sectionprovider

import ai.moises.data.datamapper.SectionMapper
import ai.moises.data.model.Section
import ai.moises.data.model.SectionResult
import kotlinx.coroutines.flow.FlowCollector

class SectionsToResultMapper(private val downstream: FlowCollector<SectionState>) : FlowCollector<List<Section>> {

    /**
     * An empty list emits nothing, so downstream keeps its previous state.
     */
    override suspend fun emit(value: List<Section>) {
        // If no sections are returned, do not emit anything downstream
        if (value.isEmpty()) return

        // Map each section to a section item
        val mappedSections = value
            .map {
                SectionMapper.map(null, it)
            }

        // Both flags are always false for results built here.
        val sectionResult = SectionResult(mappedSections, false, false)
        val result = SectionSuccess(sectionResult)

        // Emit the mapped section result downstream
        downstream.emit(result)
    }
}
