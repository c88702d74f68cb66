package ai.moises.ui.mixerhost

import ai.moises.ui.common.EdgeToEdgeFragment
import ai.moises.ui.recorder.RecorderFragment
import ai.moises.utils.onkeydowndispatcher.OnKeyDownDispatcherBase
import android.view.HapticFeedbackConstants
import android.view.KeyEvent

/**
 * Mode 0 needs a MixerHostFragment target, and any other mode casts to RecorderFragment, so a
 * mismatched pair throws.
 */
class MixerHostKeyListener(private val target: androidx.fragment.app.Fragment, private val mode: Int) : OnKeyDownDispatcherBase() {
    override fun onKeyDown(keyCode: Int, event: KeyEvent?) {
        when (mode) {
            0 -> {
                val fragment = target as MixerHostFragment
                // Key codes are Android KeyEvent values, and any key not listed is ignored.
                when (keyCode) {
                    41 -> {
                        // Ctrl+M goes to the metronome click handler, while plain M opens the
                        // metronome only when controls are enabled and not blocked.
                        if (event?.isCtrlPressed == true) {
                            fragment.toggleMetronome()
                        } else {
                            val playerControl = fragment.viewBinding.playerControl
                            if (!playerControl.isInputLocked && playerControl.isPlayerReady && !playerControl.isLoading) {
                                playerControl.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                                playerControl.mixerHostFragment?.openMetronome()
                            }
                        }
                    }
                    // These shortcuts call callOnClick, so the toggle flips its state and notifies
                    // exactly as a tap would.
                    31 -> fragment.openChordSettings()
                    37 -> fragment.openCountIn()
                    39 -> {
                        val playerControl = fragment.viewBinding.playerControl
                        if (!playerControl.isInputLocked && playerControl.isPlayerReady && !playerControl.isLoading) {
                            playerControl.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                            playerControl.mixerHostFragment?.openPitchControls()
                        }
                    }
                    40 -> fragment.mixerHostViewModel.toggleLyrics()
                    47 -> fragment.onSongSectionsButtonClicked(fragment.songSectionsViewModel.buttonState.value != SongSectionsButtonState.Activate)
                    48 -> fragment.openTrimSelector()
                    // Space toggles playback rather than setting a fixed state.
                    62 -> fragment.viewBinding.playerControl.togglePlayback()
                    87 -> fragment.viewBinding.playerControl.onHoldPlayNext()
                    88 -> fragment.viewBinding.playerControl.onHoldPlayPrevious()
                }
            }
            else -> {
                val fragment = target as RecorderFragment
                when (keyCode) {
                    // Both the media record key and R start recording.
                    130, 46 -> fragment.onRecordClicked()
                    // Play, pause, play/pause and space all go to one toggle rather than setting a
                    // fixed state.
                    127, 126, 85, 62 -> fragment.getRecorderViewModel().togglePlayback()
                }
            }
        }
    }
}
