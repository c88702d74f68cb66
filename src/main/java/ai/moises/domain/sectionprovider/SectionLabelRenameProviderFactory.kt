package ai.moises.domain.sectionprovider

import ai.moises.data.pagination.ChordsFlowMapper
import kotlinx.coroutines.flow.Flow
import resources.ResourceProvider

/** The name the section state holders use for this provider. */
typealias LabelRenameSectionStatusProvider = SectionLabelRenameProviderFactory

/**
 * resourceProvider is public because SectionLabelRenameCollector reads it for the short-label
 * prefix.
 */
class SectionLabelRenameProviderFactory(
    val resourceProvider: ResourceProvider,
    private val sectionStatusProvider: SectionStatusProviderImpl,
) {
    suspend fun getSectionStatus(taskId: String): Flow<SectionState> {
        val sectionStatusFlow = sectionStatusProvider.getSectionStatus(taskId)
        // Maps the flow so that short section labels get renamed while collecting
        return ChordsFlowMapper(sectionStatusFlow, this, 23)
    }
}
