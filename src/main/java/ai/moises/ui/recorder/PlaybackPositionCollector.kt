/*
 * Stores the mixer position divided by its duration as the UI's playbackProgress. Non-positive
 * positions, unknown durations and the time while isPlayingBeforeRecording is set are skipped.
 */
package ai.moises.ui.recorder

import ai.moises.player.AudioMixer

class PlaybackPositionCollector(private val viewModel: RecorderViewModel) {
    suspend fun collect(l1: Long) {
        if (l1 <= 0) return
        val l2 = (viewModel.mixer as AudioMixer).duration
        if (l2 > 0L && !viewModel.isPlayingBeforeRecording) {
            // For example, position 30000 with duration 120000 gives 0.25.
            val f1 = l1.toFloat() / l2.toFloat()
            while (true) {
                val value = viewModel.uiState.value
                val update = value.copy(playbackProgress = f1)
                if (viewModel._uiState.compareAndSet(value, update)) break
            }
        }
    }
}
