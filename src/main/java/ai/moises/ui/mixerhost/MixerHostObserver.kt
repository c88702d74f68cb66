/*
 * Applies one LiveData value to the host fragment's views. The constructor's observerId picks
 * which control is updated and what type the untyped value is cast to. Each value must match the
 * type for its id, or the cast throws. Any id other than 0 to 3 is treated as the chords button
 * state.
 */
package ai.moises.ui.mixerhost

import androidx.lifecycle.Observer

@Suppress("UNCHECKED_CAST")
class MixerHostObserver(
    private val fragment: MixerHostFragment,
    private val observerId: Int,
) : Observer<Any?> {
    override fun onChanged(value: Any?) = when (observerId) {
        0 -> with(fragment.viewBinding) {
            playToggle.isActivated = (value as MixerButtonState).isActivated
        }

        1 -> with(fragment.viewBinding) { playerControl.setPlayerReady(isReady = value as Boolean) }

        2 -> with(fragment.viewBinding) {
            playerControl.setCounterButtonState(value as MixerButtonState)
        }

        3 -> with(fragment.viewBinding) {
            val lyricsState = value as LyricsButtonState
            thirdToggle.apply {
                val activated = lyricsState == LyricsButtonState.Activate
                isActivated = activated
                // Only Blocked disables the toggle; any other state leaves it enabled and
                // clickable.
                isEnabled = lyricsState != LyricsButtonState.Blocked
                isClickable = lyricsState != LyricsButtonState.Blocked
            }
            // Activating lyrics schedules auto-hide. Any other state shows the player control and
            // removes every pending callback and message on mainHandler.
            if (lyricsState == LyricsButtonState.Activate) {
                fragment.scheduleAutoHide()
            } else {
                fragment.showPlayerControl()
                fragment.mainHandler.removeCallbacksAndMessages(null)
            }
        }

        else -> with(fragment.viewBinding) {
            playerControl.setChordsButtonState(value as MixerButtonState)
        }
    }
}
