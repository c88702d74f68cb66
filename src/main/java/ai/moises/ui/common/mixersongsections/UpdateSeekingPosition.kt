/*
 * Handles a seek to a new time: a pending autoscroll job is cancelled and autoscroll turned back
 * on at once, each section's focus flag is recomputed for the seek position, and then, in a
 * coroutine, sections with id -1 are dropped while not playing and the rest are updated for the
 * playback position.
 */
package ai.moises.ui.common.mixersongsections

import ai.moises.ui.common.mixersongsections.data.Section
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun updateSeekingPosition(viewModel: SectionViewModel, seekPosition: Long) {
    // A repeated seek to the same time is ignored.
    if (seekPosition == viewModel.lastScrollTimeMs) return
    viewModel.apply {
        lastScrollTimeMs = seekPosition
        if (autoscrollJob != null) {
            cancelAutoscroll()
            cancelAutoscroll()
            focusedPosition = -1
            if (autoscrollEnabled != true) {
                autoscrollEnabled = true
            }
            updateCurrentFocusedPosition(sections)
        }
        val hasSelection = sections.any { it.state == Section.State.Selected }
        // Keeps the current sections when an already focused entry still contains the seek position
        val modifiedSections = run {
            sections.mapIndexed { index, entry ->
                val isInRange =
                    if (index == 0 && seekPosition <= entry.startTime ||
                        index == sections.size - 1 && seekPosition >= entry.endTime
                    ) {
                        true
                    } else if (hasSelection && entry.state != Section.State.Selected) {
                        false
                    } else {
                        SectionViewModel.isPositionInSection(sections, index, seekPosition)
                    }
                if (entry.isFocused && isInRange) {
                    // Returning the original list drops every focus change computed so far.
                    return@run sections
                }
                entry.copy(isFocused = isInRange)
            }
        }
        viewModelScope.launch {
            val playing = isPlaying
            val visibleSections =
                modifiedSections.filter { !(it.id == -1L && !playing) }
            setSections(updateSectionsForPosition(visibleSections, playbackPositionMs))
        }
    }
}
