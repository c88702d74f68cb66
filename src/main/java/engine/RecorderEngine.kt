package engine

import ai.moises.player.recorder.AudioRecorder
import ai.moises.player.recorder.RecorderBase
import kotlinx.coroutines.flow.StateFlow

/**
 * The recorder side of the recorder screen: [audioRecorder] records the takes, [recorderState]
 * is its recording state.
 */
class RecorderEngine(val audioRecorder: AudioRecorder) {
    val recorderState: StateFlow<RecorderBase> get() = audioRecorder.stateFlow
}
