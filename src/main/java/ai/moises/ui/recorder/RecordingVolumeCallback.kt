/*
 * Callback that sets the mixer's Recording track to full volume; SetupPlaybackCoroutine hands it
 * to prepare2.
 */
package ai.moises.ui.recorder

import ai.moises.data.model.TrackType
import ai.moises.player.AudioMixer

class RecordingVolumeCallback(private val viewModel: RecorderViewModel) : () -> Unit {
    override fun invoke() {
        (viewModel.mixer as AudioMixer).setTrackTypeVolume(TrackType.Recording, 1f)
    }
}
