/*
 * Maps loop sections onto fractional progress-bar segments. It combines the section list from the
 * loop state with the track duration from the mixer state, and re-emits each mapped list. If no
 * mixer state flow is available, the flow completes without emitting.
 */
package ai.moises.player.mixer.controltime

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

internal class ProgressSegmentsFlowProvider(
    private val strategy: SectionEnableControlTimeStrategyImpl
) : () -> Flow<List<ProgressSegment>> {
    override fun invoke(): Flow<List<ProgressSegment>> {
        return flow {
            combine(
                strategy.loopSectionOperator.sectionLoopState.map { it.loopSections },
                strategy.mixerRepository.getMixerStateFlow()
                    ?.mapNotNull { it?.duration }
                    ?: return@flow
            ) { sections, duration ->
                val sectionsToFilter = sections.filter { it.isActive }
                if (sectionsToFilter.isEmpty()) {
                    // With no active section, each section keeps its place in the track and none
                    // is highlighted. For example, section 30000..60000 in a 120000 track becomes
                    // 0.25..0.5.
                    sections.map { section ->
                        ProgressSegment(
                            end = section.sectionEnd / duration.toFloat(),
                            start = section.sectionStart / duration.toFloat(),
                            label = section.label,
                            isHighlighted = section.isActive
                        )
                    }
                } else {
                    // Otherwise only active sections are shown. They are packed end to end from 0
                    // to 1 in list order, and each is highlighted.
                    val newList = mutableListOf<ProgressSegment>().apply {
                        // Each segment's width is its share of the total length of the active
                        // sections. For example, active lengths 10000 and 30000 give 0..0.25 and
                        // 0.25..1.0.
                        val sectionDuration = sectionsToFilter.sumOf { it.sectionLength }.toFloat()
                        sectionsToFilter.forEachIndexed { index, section ->
                            val segmentIndex = index - 1
                            // A segment starts where the one added just before it ends, so the
                            // list is read while it is still being built.
                            val startValue = if (segmentIndex >= 0) {
                                get(segmentIndex).end
                            } else {
                                0f
                            }
                            val endValue =
                                (section.sectionLength / sectionDuration) + startValue
                            add(
                                ProgressSegment(
                                    end = endValue,
                                    start = startValue,
                                    isHighlighted = true,
                                    label = section.label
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
