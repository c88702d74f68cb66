package ai.moises.player.mixer.controltime

import ai.moises.data.repository.mixerrepository.MixerRepositoryImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

class ProgressSegmentsFlowProvider(
    private val strategy: SectionEnableControlTimeStrategyImpl
) : () -> Flow<List<ProgressSegment>> {
    override fun invoke(): Flow<List<ProgressSegment>> {
        return flow {
            // A null mixer state flow ends this flow before combining, so nothing is emitted.
            combine(
                strategy.loopSectionOperator.loopSectionState.map { it.sections },
                (strategy.mixerRepository as MixerRepositoryImpl).getMixerStateFlow()
                    ?.mapNotNull { it.duration }
                    ?: return@flow
            ) { sections, duration ->
                val sectionsToFilter = sections.filter { it.isActive }
                // With no active sections, every section keeps its absolute position as a fraction
                // of the track duration.
                if (sectionsToFilter.isEmpty()) {
                    sections.map { section ->
                        ProgressSegment(
                            endValue = section.sectionEnd / duration.toFloat(),
                            startValue = section.sectionStart / duration.toFloat(),
                            text = section.label,
                            isActive = section.isActive
                        )
                    }
                } else {
                    // Only active sections are laid end to end and rescaled so that their lengths
                    // fill 0 to 1. Gaps and inactive sections are dropped. For example, lengths 30
                    // and 10 give 0 to 0.75 and 0.75 to 1.0.
                    val newList = mutableListOf<ProgressSegment>().apply {
                        val sectionDuration = sectionsToFilter.sumOf { it.sectionLength }.toFloat()
                        sectionsToFilter.forEachIndexed { index, section ->
                            val segmentIndex = index - 1
                            // Each segment starts at the previous one's end, so the segments stay
                            // contiguous.
                            val startValue = if (segmentIndex >= 0) {
                                get(segmentIndex).endValue
                            } else {
                                0f
                            }
                            val endValue =
                                (section.sectionLength / sectionDuration) + startValue
                            add(
                                ProgressSegment(
                                    endValue = endValue,
                                    startValue = startValue,
                                    isActive = true,
                                    text = section.label
                                )
                            )
                        }
                    }
                    newList
                }
            }.collect {
                emit(it)
            }
        }
    }

}
