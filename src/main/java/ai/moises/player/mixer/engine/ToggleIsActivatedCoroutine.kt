/*
 * Flips a track type's activated state by reading it from the current mixer state and passing its
 * inverse to the engine's setIsActivated.
 */
package ai.moises.player.mixer.engine

import app.paywall.model.TrackState
import ai.moises.data.model.TrackType

internal class ToggleIsActivatedCoroutine(
    private val trackType: TrackType,
    private val engine: MoisesMixerEngine,
) {
    suspend fun run() {
        var isActivated: Boolean? = null

        // For the metronome, the state read is that of the metronome track whose signature matches
        // the current one, matched by track id.
        if (trackType == TrackType.Metronome) {
            val currentSignature = engine.currentMixerState?.metronomeSignature

            if (currentSignature != null) {
                val currentTrackId = engine.metronomeTracks?.firstOrNull {
                    it.signature == currentSignature
                }?.id

                isActivated = engine.currentMixerState?.tracksStates?.filterIsInstance<TrackState>()?.firstOrNull {
                    it.trackId == currentTrackId
                }?.isActivated
            }
        } else {
            isActivated = engine.currentMixerState?.tracksStates?.filterIsInstance<TrackState>()?.firstOrNull {
                it.type == trackType
            }?.isActivated
        }

        // If no current signature or matching track state is found, nothing is toggled.
        if (isActivated != null) {
            engine.setIsActivated(trackType, !isActivated)
        }
    }
}
