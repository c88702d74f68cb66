/*
 * Turns a pending position fraction in lastInputLevel into a mixer seek while not recording. It
 * clears the pending value and the recordingTimeMs override, then installs a single
 * OnFinishSeekCallback to watch for the target.
 */
package ai.moises.ui.recorder

import ai.moises.player.AudioMixer
import kotlin.math.roundToLong
import playback.seekTo

class FinishSeekCoroutine(private val viewModel: RecorderViewModel) {
    suspend fun run() {
        if (viewModel.recorderOperator.isRecording()) return
        val u = viewModel.lastInputLevel
        if (u == -1f) return
        val mixer = viewModel.mixer as AudioMixer
        // For example, duration 200000 at 0.25 gives 50000, and a negative duration clamps the
        // target to 0.
        val h = (mixer.duration * u).roundToLong().coerceIn(0, mixer.duration.coerceAtLeast(0))
        viewModel.lastInputLevel = -1f
        viewModel.recordingTimeMs.value = -1
        val callback = OnFinishSeekCallback(h, viewModel)
        mixer.positionListeners.removeAll { it is OnFinishSeekCallback }
        mixer.positionListeners.add(callback)
        viewModel.mixer.seekTo(h)
    }
}
