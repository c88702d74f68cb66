/*
 * Launches a coroutine that starts recording when the native recorder is idle, or otherwise stops
 * it and switches to playback state.
 */
package ai.moises.player.recorder

import ai.moises.exception.SmallRecorderException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun AudioRecorder.toggleRecording(scope: CoroutineScope, startTime: Long) {
    scope.launch {
        // Returns silently when the recorder reference has been cleared.
        val recorder = recorderRef.get() ?: return@launch
        if (!recorder.getIsRecording()) {
            // start recording
            isPrepared = true
            pausedOffset = startTime
            startRecording()
            recordingState.value = RecordingRecorderState
            return@launch
        }
        // With pausedOffset 500 and elapsed 1400, the difference 900 is at most 1000, so it
        // throws.
        if (elapsedTimeState.value - pausedOffset <= 1000L) {
            // recording is too short to be stopped
            throw SmallRecorderException()
        }
        // stop recording
        isPrepared = false
        stopRecording(startTime)
        recordingState.value = PlaybackRecorderState
    }
}
