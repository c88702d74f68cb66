/*
 * Publishes progress times the mixer duration as recordingTimeMs, so 0.5 of 80000 gives 40000; a
 * non-positive duration changes nothing.
 */
package ai.moises.ui.recorder

import ai.moises.player.AudioMixer
import kotlin.math.roundToLong

class ProgressChangeCoroutine(
    private val viewModel: RecorderViewModel,
    private val progress: Float
) {
    suspend fun run() {
        (viewModel.mixer as AudioMixer).duration.takeIf { it > 0 }?.let { l ->
            viewModel.recordingTimeMs.value = (l * progress).roundToLong()
        }
    }
}
