/*
 * Stops and resets the mixer, then deletes the recording file, ignoring any exception from the
 * delete.
 */
package ai.moises.ui.recorder

import ai.moises.player.AudioMixer

class ResetRecordingCoroutine(private val viewModel: RecorderViewModel) {
    suspend fun run() {
        (viewModel.mixer as AudioMixer).stopAndReset()
        runCatching {
            viewModel.recordingFile.delete()
        }
    }
}
