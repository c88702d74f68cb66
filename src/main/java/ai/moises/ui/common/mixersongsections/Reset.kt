/*
 * Clears sections and the playing flag and sets the scroll, playback and focus positions to -1.
 */
package ai.moises.ui.common.mixersongsections

fun reset(viewModel: SectionViewModel) {
    viewModel.apply {
        sections = emptyList()
        playbackPositionMs = -1
        lastScrollTimeMs = -1
        focusedPosition = -1
        isPlaying = false
    }
}
