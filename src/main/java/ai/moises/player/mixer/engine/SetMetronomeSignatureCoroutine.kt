/*
 * Switches the metronome to a new signature, then recomputes every metronome track's activation so
 * only the track with the new signature can be active, and only if the metronome was already on.
 */
package ai.moises.player.mixer.engine

import ai.moises.data.model.MetronomeSignature

internal class SetMetronomeSignatureCoroutine(
    private val engine: MoisesMixerEngine,
    private val metronomeSignature: MetronomeSignature,
) {
    suspend fun run() {
        val metronomeTracks = engine.metronomeTracks

        if (metronomeTracks.isNullOrEmpty()) {
            return
        }

        // Returns early when no metronome track has the requested signature, so a signature
        // without audio is never stored.
        val hasAudioWithNewSignature = metronomeTracks.any { it.signature == metronomeSignature }

        if (!hasAudioWithNewSignature) {
            return
        }

        val currentSignature = engine.mixerRepository.getMetronomeSignatureFlow()?.value

        // Setting the same signature again changes nothing.
        if (metronomeSignature == currentSignature) {
            return
        }

        engine.mixerRepository.setMetronomeSignature(metronomeSignature)

        val metronomeTrackState = engine.mixerRepository.getMetronomeTrackStateFlow()?.value
        // A missing metronome track state counts as deactivated, which turns every metronome track
        // off.
        val isMetronomeTrackActivated = metronomeTrackState?.isActivated ?: false
        engine.metronomeTracks?.let { metronomeTracks ->
            metronomeTracks.forEach { track ->
                engine.mixerRepository.setTrackActivatedStateById(
                    track.id,
                    isMetronomeTrackActivated && track.signature == metronomeSignature,
                )
            }
        }
    }
}
