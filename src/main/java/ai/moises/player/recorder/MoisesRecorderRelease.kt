/*
 * Asynchronously stops the recording and resets state to idle, zero amplitude and elapsed time -1.
 */
package ai.moises.player.recorder

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun AudioRecorder.release(scope: CoroutineScope) {
    scope.launch {
        stopRecording(0L)
        recordingState.value = IdleRecorderState
        amplitudeState.value = 0.0f
        elapsedTimeState.value = -1L
    }
}
