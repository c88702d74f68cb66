package ai.moises.player.loopsection

import ai.moises.data.model.SectionItem
import ai.moises.domain.sectionprovider.SectionState
import ai.moises.domain.sectionprovider.SectionSuccess
import ai.moises.player.mixer.LoopSection
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each [SectionState] to a list of [LoopSection] and emits it downstream.
 */
class SectionStatusMapper(
  private val downstream: FlowCollector<List<LoopSection>>
) : FlowCollector<SectionState> {
  override suspend fun emit(value: SectionState) {
    // Any state other than success emits an empty list, which clears the sections.
    val sections: List<LoopSection> = (value as? SectionSuccess)?.result?.sections?.let { sectionItems ->
      sectionItems.mapIndexed { index, section ->
        // The first section's start plus the durations of the unselected sections before this one
        val start = sectionItems
          .subList(0, index)
          .filter { it.state != SectionItem.State.Selected }
          .sumOf { it.duration } + (sectionItems.getOrNull(0)?.start ?: 0L)
        // Only Selected items become active sections.
        LoopSection(
          section.id,
          section.label,
          section.start..section.end,
          section.state == SectionItem.State.Selected,
          start,
        )
      }
    }.orEmpty()
    downstream.emit(sections)
  }
}
