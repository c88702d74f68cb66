/*
 * Stores a new playback position and recomputes sections for it; a call with an unchanged position
 * does nothing.
 */
package ai.moises.ui.common.mixersongsections

fun updateCurrentTimePosition(
    viewModel: SectionViewModel,
    timePosition: Long,
) {
    if (timePosition == viewModel.playbackPositionMs) return
    viewModel.apply {
        playbackPositionMs = timePosition
        setSections(updateSectionsForPosition(sections, timePosition))
    }
}
