/*
 * Writes a track type's activated state to the mixer repository; activating the metronome is
 * handled per track so only the variant with the current signature is switched on.
 */
package ai.moises.player.mixer.engine

import ai.moises.data.model.TrackType
import ai.moises.data.model.MetronomeTrack

internal class SetIsActivatedCoroutine(
    private val trackType: TrackType,
    private val isActivated: Boolean,
    private val engine: MoisesMixerEngine,
) {
    suspend fun run() {
        if (trackType == TrackType.Metronome && isActivated) {
            val currentSignature = engine.currentMixerState?.metronomeSignature
            // Without a current signature nothing is written, so activating the metronome then
            // does nothing.
            if (currentSignature != null) {
                val metronomeTracks = engine.currentTask?.tracks?.filterIsInstance<MetronomeTrack>()
                metronomeTracks?.forEach { track ->
                    val trackIsActivated = track.signature == currentSignature
                    engine.mixerRepository.setTrackActivatedStateById(track.id, trackIsActivated)
                }
            }
        } else {
            engine.mixerRepository.setTrackActivatedState(trackType, isActivated)
        }
    }
}
