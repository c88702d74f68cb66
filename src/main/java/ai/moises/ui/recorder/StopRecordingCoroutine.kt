/*
 * Toggles recording off only when the recorder operator reports that recording is in progress.
 */
package ai.moises.ui.recorder

class StopRecordingCoroutine(private val viewModel: RecorderViewModel) {
    suspend fun run() {
        if (viewModel.recorderOperator.isRecording) {
            viewModel.toggleCurrentRecording()
        }
    }
}
