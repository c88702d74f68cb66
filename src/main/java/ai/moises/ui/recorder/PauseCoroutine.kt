/*
 * Pauses playback by casting the view model's mixer to AudioMixer and calling pause2.
 */
package ai.moises.ui.recorder

import ai.moises.player.AudioMixer

class PauseCoroutine(private val viewModel: RecorderViewModel) {
    suspend fun run() {
        (viewModel.mixer as AudioMixer).pause2()
    }
}
