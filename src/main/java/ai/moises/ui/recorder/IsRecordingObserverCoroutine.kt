/*
 * Passes each recorder engine state emission to a RecorderStateCollector for the view model.
 */
package ai.moises.ui.recorder

class IsRecordingObserverCoroutine(private val viewModel: RecorderViewModel) {
    suspend fun run() {
        viewModel.recorderOperator.recorderEngine.recorderState.collect(RecorderStateCollector(viewModel))
    }
}
