package ai.moises.domain.sectionprovider

import ai.moises.R
import ai.moises.data.model.SectionItem

class LoadingSectionStatusProvider(
    private val resourceProvider: ResourceProvider
) {
    private suspend fun combineSectionStatus(
        status: SectionState,
        duration: Long,
        isIapVariant: Boolean
    ): SectionState {
        val currentStatus = status
        val firstSection = (currentStatus as? SectionSuccess)?.result?.sections?.firstOrNull()
        // False when the status is not a success or has no sections, which makes every such status
        // return unchanged.
        val isWithinLimit = firstSection?.end?.let {
            it <= minOf(getSectionTimeLimit(), duration)
        } == true

        // Durations within the limit need no upsell section.
        if (duration <= getSectionTimeLimit()) return currentStatus

        // The upsell section is only added while the limit is below the capacity
        if (getSectionTimeLimit() >= getSectionTimeCapacity() || !isWithinLimit) {
            return currentStatus
        }

        if (!isIapVariant) {
            return currentStatus
        }

        val success = currentStatus as? SectionSuccess ?: return currentStatus
        val sectionResult = success.result ?: return currentStatus
        val sections = sectionResult.sections ?: return currentStatus

        // The upsell section starts where the first section ends, not the last.
        val lastCursor = sections.firstOrNull()?.end ?: 0L

        val newSections = sections.toMutableList().apply {
            // Id -2 keeps it distinct from the -1 loading section.
            val upsellCompleteSection = SectionItem(
                id = -2,
                name = resourceProvider.getString(R.string.section_complete_subscribe_to_process_section).toString(),
                end = lastCursor,
                duration = duration,
                state = SectionItem.State.Default,
            )
            add(upsellCompleteSection)
        }

        return SectionSuccess(sectionResult.withSections(newSections))
    }
}
