package ai.moises.ui.mixerhost

import ai.moises.ui.mixerlyrics.MixerScrollState

class LyricsScrollStateObserver(
    private val fragment: MixerHostFragment,
) : (MixerScrollState?) -> Unit {
    /**
     * Null and any other state leave the player control unchanged.
     */
    override fun invoke(scrollState: MixerScrollState?) {
        when (scrollState) {
            MixerScrollState.SCROLLING -> {
                // Hide the player control immediately when scrolling starts
                fragment.hidePlayerControl()
            }

            MixerScrollState.PAUSING -> {
                // Show the player control immediately when scrolling stops
                fragment.showPlayerControl()
                // Auto-hide is rescheduled only while playing, so a paused player keeps its
                // control visible.
                if (fragment.mixerHostViewModel.isPlaying.value == true) {
                    fragment.scheduleAutoHide()
                }
            }

            else -> {}
        }
    }
}
