/*
 * One SeekBar listener serves three roles, chosen by internalType. With 0 it passes user changes
 * to a function. With 1 it drives a MoisesPlayerControl and its mixer. Any other value drives a
 * TimeRegionSelectorView used for trimming. The target is cast on every callback, so a target
 * whose type does not match its internalType throws ClassCastException. In player mode,
 * onStartTrackingTouch sets isSeeking. onProgressChanged pushes seek positions only while that
 * flag is set, and onStopTrackingTouch clears the flags and commits the final position.
 */
package ai.moises.extension

import ai.moises.player.MoisesPlayerControl
import ai.moises.player.mixer.OnSeeking
import ai.moises.player.mixer.engine.MoisesMixerEngine
import ai.moises.player.mixer.operator.MoisesMixerOperator
import ai.moises.ui.common.timeregionselector.TimeRegionSelectorView
import ai.moises.ui.trimselector.TrimSelectorFragment
import app.util2.ObjectHolder
import android.widget.SeekBar

class SeekBarChangeListener(
    private val target: Any,
    private val internalType: Int,
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        when (internalType) {
            DEFAULT -> {
                // Progress set from code is ignored, and only changes made by the user reach the
                // function.
                if (fromUser) {
                    @Suppress("UNCHECKED_CAST")
                    target as (seekBar: SeekBar?, progress: Int) -> Unit
                    target(seekBar, progress)
                }
            }
            PLAYER -> {
                target as MoisesPlayerControl
                // Until the player is ready, progress is not even stored in state.
                if (target.isPlayerReady.not()) return
                // State is stored even for changes made from code, because onStopTrackingTouch
                // later reads the final position from it rather than from the SeekBar.
                target.state = progress
                // Live seeking happens only between onStartTrackingTouch and onStopTrackingTouch.
                if (target.isSeeking.not()) return
                if (!fromUser) return
                seekBar?.let {
                    // Example: progress 50 with max 200 gives 0.25, which toTimePosition turns
                    // into a time.
                    val seekFraction = (progress.toFloat() / it.max.toFloat())
                    val controlTime = target.mixerHostFragment?.playerControlViewModel
                        ?.controlTime ?: return
                    val timePosition = controlTime.toTimePosition(seekFraction)
                    val audioMixer = ((controlTime.mixerOperator as MoisesMixerOperator)
                        .mixerEngine as MoisesMixerEngine).mixer
                    // The mixer is marked as seeking, and the position is published both as the
                    // seek position and as an OnSeeking state.
                    audioMixer.seeking.set(true)
                    audioMixer.seekPositionFlow.value = timePosition
                    audioMixer.mixerStateFlow.value = OnSeeking(timePosition)
                }
            }
            else -> {
                if (fromUser) {
                    target as TimeRegionSelectorView
                    // Progress is stored on the view first, because the fraction below is read
                    // back from target.progress.
                    target.progress = progress
                    // The fraction is taken against the seek bar's max.
                    // Example: 30 of 120 gives 0.25.
                    val progressFraction = (target.progress / target.binding.seekBar.max.toFloat())
                    ((target.interactionListener as ObjectHolder?)?.value as TrimSelectorFragment?)?.updateTimeLabel(
                        target.timeRegion.timeAt(progressFraction)
                    )
                }
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        when (internalType) {
            DEFAULT -> {
                // Do Nothing
            }
            PLAYER -> {
                target as MoisesPlayerControl
                // isSeeking is set even when the player is not ready, but input is locked only for
                // a ready player.
                target.isSeeking = true

                if (target.isPlayerReady.not()) return
                target.isInputLocked = true
            }
            else -> {
                target as TimeRegionSelectorView
                target.beginSeeking()
            }
        }
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        when (internalType) {
            DEFAULT -> {
                // Do Nothing
            }
            PLAYER -> {
                target as MoisesPlayerControl
                // Flags are reset and the touch listener is told before the readiness check, so
                // touch state is cleared even for a player that is not ready.
                target.isSeeking = false
                target.isInputLocked = false
                target.isTouching = false
                target.onTouchStateChangeListener(false)

                if (target.isPlayerReady.not()) return
                seekBar?.let {
                    // Example: a stored state of 90 with max 180 gives 0.5.
                    val seekFraction = (target.state.toFloat() / it.max.toFloat())
                    val controlTime = target.mixerHostFragment?.playerControlViewModel
                        ?.controlTime ?: return
                    val timePosition = controlTime.toTimePosition(seekFraction)
                    val mixerOperator = controlTime.mixerOperator as MoisesMixerOperator
                    // The mixer ends its seek at the final position, and then the operator is
                    // given that same position.
                    mixerOperator.mixerEngine.mixer
                        .onStopSeek(timePosition)
                    mixerOperator.onStateChanged(timePosition, true, false)
                }
            }
            else -> {
                // Without a SeekBar, no seek time is recorded or sent.
                seekBar ?: return
                target as TimeRegionSelectorView
                val progressFraction = (target.progress / target.binding.seekBar.max.toFloat())
                // The time is kept on the view as lastSeekTime before it is handed to the
                // listener's seekTrimPosition.
                target.lastSeekTime = target.timeRegion.timeAt(progressFraction)
                (target.interactionListener as ObjectHolder?)?.seekTrimPosition(
                    target.lastSeekTime
                )
            }
        }
    }

    private companion object {
        /**
         * Any internalType other than these two takes the TimeRegionSelectorView branch.
         */
        const val DEFAULT = 0
        const val PLAYER = 1
    }
}
