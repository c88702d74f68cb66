package ai.moises.player.mixer.engine

import ai.moises.data.model.LocalTrack
import ai.moises.data.model.Track
import ai.moises.data.repository.mixerrepository.MixerRepositoryImpl

/**
 * Appends tracks to the repository and mixer, then republishes the current task with the mixer's
 * local tracks.
 */
internal class AddTracksCoroutine(
    private val engine: MoisesMixerEngine,
    private val tracks: List<Track>,
) {
    suspend fun run() {
        // While this flag is true, the config collector skips applyConfig, so configs are not
        // applied to a half-built track list.
        engine.isReleased.set(true)

        // Add all tracks to repository and collect mixer states for first track config
        val mixerStates = tracks.map { track ->
            (engine.mixerRepository as MixerRepositoryImpl).appendTrackState(track)
        }
        // Only the first appended track's state supplies the config; an empty list passes null.
        val firstMixerConfig = mixerStates.firstOrNull()?.let { mixerState ->
            engine.convertMixerStateToMixerConfigInteractor.toMixerState(mixerState)
        }

        // Add all tracks to mixer
        engine.mixer.addTracks(tracks, firstMixerConfig)

        // Update current task with appended tracks
        val task = engine.currentTask?.copy(
            tracks = engine.mixer.tracks.filterIsInstance<LocalTrack>(),
        )
        engine.setCurrentPlayableTaskInteractor(task)

        engine.isReleased.set(false)
    }
}
