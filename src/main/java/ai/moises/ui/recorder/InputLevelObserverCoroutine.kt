/*
 * Streams the audio recorder's amplitude readings into a RecordingAmplitudeCollector for the view
 * model.
 */
package ai.moises.ui.recorder

class InputLevelObserverCoroutine(private val viewModel: RecorderViewModel) {
    suspend fun run() {
        viewModel.recorderOperator.recorderEngine.audioRecorder.amplitudeFlow.collect(RecordingAmplitudeCollector(viewModel))
    }
}
