/*
 * Mirrors the mixer's resume-after-seek state into the UI's isPlaying field; collectLatest cancels
 * an unfinished write when a newer value arrives.
 */
package ai.moises.ui.recorder

import ai.moises.player.AudioMixer
import kotlinx.coroutines.flow.collectLatest

class IsPlayingListenerCoroutine(private val viewModel: RecorderViewModel) {
    suspend fun run() {
        val mixer = viewModel.mixer as AudioMixer
        mixer.resumeAfterSeekState.collectLatest { isPlaying ->
            IsPlayingCollector(viewModel).collect(isPlaying)
        }
    }
}
