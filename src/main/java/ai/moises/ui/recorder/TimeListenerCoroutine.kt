/*
 * Shows one clock from three sources, and combine waits until each has emitted. TimeCombiner
 * prefers recorder elapsed time, then the recordingTimeMs override, else the mixer position. The
 * result reaches TimeCollector through collectWithTransform with NonNegativeCheck.
 */
package ai.moises.ui.recorder

import ai.moises.extension.collectWithTransform
import ai.moises.player.AudioMixer
import kotlinx.coroutines.flow.combine

class TimeListenerCoroutine(private val viewModel: RecorderViewModel) {
    suspend fun run() {
        val mixer = viewModel.mixer as AudioMixer
        val combined = combine(
            mixer.getPositionFlow(),
            viewModel.recorderOperator.recorderEngine.audioRecorder.elapsedTimeFlow,
            viewModel.recordingTimeMs,
            TimeCombiner()
        )
        combined.collectWithTransform(NonNegativeCheck) { TimeCollector(viewModel).collect(it) }
    }
}
