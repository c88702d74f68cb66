package ai.moises.domain.sectionprovider

import ai.moises.data.dao.MultiRoleHolder
import ai.moises.data.model.SectionItem
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

class PadSectionStatusProvider(
    dispatcher: CoroutineDispatcher,
    private val getTaskDurationInteractor: MultiRoleHolder,
    private val next: UserLimitedSectionStatusProvider,
) {
    private val scope = CoroutineScope(dispatcher + SupervisorJob())

    suspend fun getSectionStatus(taskId: String): Flow<SectionState> {
        // The duration flow is collected only while the combined flow is collected.
        val durationFlow = getTaskDurationInteractor.observeTaskFlow(taskId)
        return combine(next.getSectionStatus(taskId), durationFlow) { sectionState, duration ->
            combineSectionStatus(sectionState, duration)
        }
    }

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
        // The locked section is appended only when the result is limited by sections or capacity;
        // otherwise the sections pass through as they are.
        if (!sectionResult.isSectionLimited && !sectionResult.limitedByCapacity) {
            newSections = null
        }

        val mappedSections = newSections?.apply {
            val lastCursor = last().end
            val loadingSection = SectionItem(
                // Placeholder id of the locked section (SongSectionsAdapter shows -1 as locked)
                id = -1L,
                label = "",
                startTime = lastCursor,
                endTime = duration,
                state = SectionItem.State.Default,
            )
            add(loadingSection)
        } ?: sections

        return SectionSuccess(sectionResult.copy(sections = mappedSections))
    }
}
