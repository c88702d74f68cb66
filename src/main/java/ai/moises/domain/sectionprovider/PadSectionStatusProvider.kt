package ai.moises.domain.sectionprovider

import ai.moises.data.model.SectionItem

class PadSectionStatusProvider(
    private val sectionsMappingRepository: SectionsMappingRepository
) {

    private fun combineSectionStatus(
        status: SectionState,
        duration: Long
    ): SectionState {
        val currentStatus = status as? SectionSuccess ?: return status
        val sectionResult = currentStatus.result ?: return status
        val sections = sectionResult.sections ?: return status
        // Guards last() below, which throws on an empty list.
        if (sections.isEmpty()) return status
        var newSections: MutableList<SectionItem>? = sections.toMutableList()
        // The loading section is appended only when the result is limited by sections or capacity;
        // otherwise the sections pass through as they are.
        if (!sectionResult.isSectionLimited && !sectionResult.isLimitedByCapacity) {
            newSections = null
        }

        val mappedSections = newSections?.apply {
            val lastCursor = last().end
            val loadingSection = SectionItem(
                // Placeholder id of the loading section
                id = -1L,
                name = "",
                end = lastCursor,
                duration = duration,
                state = SectionItem.State.Default,
            )
            add(loadingSection)
        } ?: sections

        return SectionSuccess(sectionResult.withSections(mappedSections))
    }
}
