/*
 * Position listener that clears isPlayingBeforeRecording once a reported position reaches or
 * passes the seek target.
 */
package ai.moises.ui.recorder

class OnFinishSeekCallback(
    private val seekPosition: Long,
    private val viewModel: RecorderViewModel
) : (Long) -> Unit {
    override fun invoke(position: Long) {
        if (position >= seekPosition) {
            viewModel.isPlayingBeforeRecording = false
        }
    }
}
