package ai.moises.ui.recorder

import ai.moises.player.AudioMixer

class PlayCoroutine(private val viewModel: RecorderViewModel) {
    suspend fun run() {
        val mixer = viewModel.mixer as AudioMixer
        // A ±100 ms window: with duration 5000, positions 4900..5100 restart playback.
        val l1 = mixer.duration - 100L
        val l2 = mixer.duration + 100L
        // Within 100 ms of the duration, reset to the start instead of resuming
        if (mixer.getPositionFlow().value in l1..l2) {
            mixer.resetToStart(true)
        } else {
            mixer.play2()
        }
    }
}
