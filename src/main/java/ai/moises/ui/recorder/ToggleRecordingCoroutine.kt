/*
 * Initializes the recorder once, on the first request, then toggles the current recording on every
 * call.
 */
package ai.moises.ui.recorder

class ToggleRecordingCoroutine(private val viewModel: RecorderViewModel) {
    suspend fun run() {
        if (!viewModel.isRecordingRequested.get()) {
            viewModel.initializeRecord()
            viewModel.isRecordingRequested.set(true)
        }
        viewModel.toggleCurrentRecording()
    }
}
