/*
 * Collects the recorder operator's audio focus flow into an AudioInputsReceiver for the view
 * model.
 */
package ai.moises.ui.recorder

class AudioInputStateObserverCoroutine(private val viewModel: RecorderViewModel) {
    suspend fun run() {
        viewModel.recorderOperator.audioFocusFlow.collect(AudioInputsReceiver(viewModel))
    }
}
