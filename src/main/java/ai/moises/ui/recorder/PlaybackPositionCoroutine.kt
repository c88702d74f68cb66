/*
 * Drives playback progress from the mixer's position flow; collectLatest drops an unfinished
 * update when a newer position arrives.
 */
package ai.moises.ui.recorder

import ai.moises.player.AudioMixer
import kotlinx.coroutines.flow.collectLatest

class PlaybackPositionCoroutine(private val viewModel: RecorderViewModel) {
    suspend fun run() {
        val mixer = viewModel.mixer as AudioMixer
        mixer.getPositionFlow().collectLatest { position ->
            PlaybackPositionCollector(viewModel).collect(position)
        }
    }
}
