/*
 * Maps hardware and media key presses to actions on either the mixer host or the recorder screen,
 * chosen by mode. Mode 0 casts the target to MixerHostFragment and any other mode casts it to
 * RecorderFragment, so a target of the wrong type throws on the first key press. Keys outside each
 * branch's list are ignored. Most mixer keys call straight into the fragment, while plain M and K
 * first check the player control's state.
 */
package ai.moises.ui.mixerhost

import ai.moises.ui.common.EdgeToEdgeFragment
import ai.moises.ui.recorder.RecorderFragment
import ai.moises.utils.onkeydowndispatcher.OnKeyDownDispatcherBase
import android.view.HapticFeedbackConstants
import android.view.KeyEvent

class MixerHostKeyListener(private val target: androidx.fragment.app.Fragment, private val mode: Int) : OnKeyDownDispatcherBase() {
    override fun onKeyDown(keyCode: Int, event: KeyEvent?) {
        when (mode) {
            0 -> {
                val fragment = target as MixerHostFragment
                when (keyCode) {
                    KeyEvent.KEYCODE_M -> {
                        // Ctrl+M toggles the metronome directly, with no player-state check.
                        if (event?.isCtrlPressed == true) {
                            fragment.toggleMetronome()
                        } else {
                            val playerControl = fragment.viewBinding.playerControl
                            // Plain M opens the metronome only when the player control is
                            // unlocked, ready and not loading, with haptic feedback first;
                            // openMetronome is reached through playerControl.mixerHostFragment,
                            // which may be null, so the device can vibrate and still open nothing.
                            if (!playerControl.isInputLocked && playerControl.isPlayerReady && !playerControl.isLoading) {
                                playerControl.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                                playerControl.mixerHostFragment?.openMetronome()
                            }
                        }
                    }
                    KeyEvent.KEYCODE_C -> fragment.openChordSettings()
                    KeyEvent.KEYCODE_I -> fragment.openCountIn()
                    KeyEvent.KEYCODE_K -> {
                        val playerControl = fragment.viewBinding.playerControl
                        // K follows the same guard as plain M before opening the pitch controls.
                        if (!playerControl.isInputLocked && playerControl.isPlayerReady && !playerControl.isLoading) {
                            playerControl.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                            playerControl.mixerHostFragment?.openPitchControls()
                        }
                    }
                    KeyEvent.KEYCODE_L -> fragment.mixerHostViewModel.toggleLyrics()
                    // S passes true when the sections button state is anything other than Activate
                    // and false when it is Activate.
                    KeyEvent.KEYCODE_S -> fragment.onSongSectionsButtonClicked(fragment.songSectionsViewModel.buttonState.value != SongSectionsButtonState.Activate)
                    KeyEvent.KEYCODE_T -> fragment.openTrimSelector()
                    KeyEvent.KEYCODE_SPACE -> fragment.viewBinding.playerControl.togglePlayback()
                    // Media next and previous go to the player control's hold-to-skip handlers,
                    // not to a single-step skip.
                    KeyEvent.KEYCODE_MEDIA_NEXT -> fragment.viewBinding.playerControl.onHoldPlayNext()
                    KeyEvent.KEYCODE_MEDIA_PREVIOUS -> fragment.viewBinding.playerControl.onHoldPlayPrevious()
                }
            }
            else -> {
                val fragment = target as RecorderFragment
                when (keyCode) {
                    // On the recorder, R and the record key both call onRecordClicked, while play,
                    // pause, play/pause and space all go to the same togglePlayback call.
                    KeyEvent.KEYCODE_MEDIA_RECORD, KeyEvent.KEYCODE_R -> fragment.onRecordClicked()
                    KeyEvent.KEYCODE_MEDIA_PAUSE, KeyEvent.KEYCODE_MEDIA_PLAY, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, KeyEvent.KEYCODE_SPACE -> fragment.getRecorderViewModel().togglePlayback()
                }
            }
        }
    }
}
