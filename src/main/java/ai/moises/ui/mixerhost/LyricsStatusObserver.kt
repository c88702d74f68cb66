/*
 * Restarts the player control's auto-hide when lyrics load successfully; a null or non-success
 * state, or a paused player, leaves it untouched.
 */
package ai.moises.ui.mixerhost

import ai.moises.domain.lyricsprovider.LyricsState
import ai.moises.domain.lyricsprovider.Success

class LyricsStatusObserver(
    private val fragment: MixerHostFragment,
) : (LyricsState?) -> Unit {
    override fun invoke(lyricsStatus: LyricsState?) {
        // Reschedule auto-hide only while playback is running
        if (lyricsStatus is Success && fragment.mixerHostViewModel.isPlaying.value == true) {
            fragment.scheduleAutoHide()
        }
    }
}
