/*
 * Starts one asynchronous FFmpegKit session for a command and bridges its callbacks into two state
 * flows, one for the result state and one for progress. The session id goes into the watcher's
 * pending set under a lock. Both flows are then collected on the watcher's scope, each tagged with
 * that id.
 */
package ai.moises.audiomixer

import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.FFmpegSession
import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback
import com.arthenica.ffmpegkit.Log
import com.arthenica.ffmpegkit.LogCallback
import com.arthenica.ffmpegkit.Statistics
import com.arthenica.ffmpegkit.StatisticsCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

internal fun CoroutineScope.mixAudios(
    cmd: String,
    mixWatcher: MixWatcher,
    outputFilePath: String,
    currentAudioDuration: Long
) {
    val flowProgress = MutableStateFlow(0f)
    val flowState = MutableStateFlow<MixerState>(MixerStateEvent.STOPPED)

    val onCommandCompleteCallback = { session: FFmpegSession? ->
        flowState.value = when {
            // Return code 0 gives success with the output path, and 255, FFmpegKit's cancel code,
            // maps back to ACTIVE.
            session?.returnCode?.value == 0 -> MixStateSuccess(listOf(outputFilePath))
            session?.returnCode?.value == 255 -> MixerStateEvent.ACTIVE
            else -> {
                // Any other code cancels this receiving scope and then reports the session output
                // as the error.
                this.cancel()

                MixStateError(session?.output.orEmpty())
            }
        }

        Unit
    }

    val logCallback = { _: Log? -> }

    val statsCallback = { statistics: Statistics? ->
        if (statistics != null) {
            if (currentAudioDuration != 0L) {
                // Statistics time is divided by the duration, so 15000 over 60000 gives 0.25, and
                // a zero duration skips the update so there is no division by zero.
                flowProgress.value = (statistics.time.toFloat() / currentAudioDuration)
            }
        }

        Unit
    }

    val newSession: FFmpegSession = FFmpegKit.executeAsync(
        cmd,
        FFmpegSessionCompleteCallback(onCommandCompleteCallback),
        LogCallback(logCallback),
        StatisticsCallback(statsCallback)
    )

    val sessionId = newSession.sessionId

    // The id is added while holding the watcher's lock, so other code that synchronizes on the
    // watcher sees a consistent set.
    synchronized(mixWatcher) {
        mixWatcher.pendingIds.add(sessionId)
    }

    mixWatcher.scope.launch {
        flowState.collect(MixStateCollector(mixWatcher, sessionId))
    }

    mixWatcher.scope.launch {
        flowProgress.collect(MixProgressCollector(mixWatcher, sessionId))
    }
}
