/*
 * Launches a polling loop that, about every 25 ms while isPaused stays true, copies the native
 * input level and elapsed time into the recorder's state holders.
 */
package ai.moises.player.recorder

import android.os.SystemClock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal fun AudioRecorder.startCollectRecordingStatesJob(scope: CoroutineScope) {
    scope.launch {
        val animationDelay = 25L // ~40 FPS
        isPaused = true
        while (isPaused) {
            delay(animationDelay)
            // Missing or non-positive levels are skipped, so amplitudeState keeps its last value.
            recorderRef.get()?.getInputLevel().takeIf { (it ?: 0F) > 0F }?.let {
                amplitudeState.value = it
            }
            if (startTime != -1L) {
                val elapsed = SystemClock.elapsedRealtime() - startTime
                elapsedTimeState.value = elapsed + pausedOffset
            }
        }
    }
}
