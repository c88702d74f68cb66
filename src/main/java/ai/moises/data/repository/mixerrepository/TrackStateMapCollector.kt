package ai.moises.data.repository.mixerrepository

import ai.moises.data.model.MixerStateEntity
import kotlinx.coroutines.flow.FlowCollector
import model.TrackState

/**
 * FlowCollector that maps state to a TrackState with metronome information.
 */
internal class TrackStateMapCollector(
    private val downstream: FlowCollector<TrackState>,
    private val repository: MixerRepositoryImpl
) : FlowCollector<MixerStateEntity?> {
    override suspend fun emit(value: MixerStateEntity?) {
        // The metronome track is read from the repository's current mixer state, not from the emitted value.
        val metronomeStateFrom = MixerRepositoryImpl.getMetronomeTrackState(repository.getMixerStateFlow()?.value)
        // A new TrackState is built on every upstream emission, null included, so downstream
        // receives a fresh object even when the metronome track has not changed.
        val metronomeState = TrackState(
            type = metronomeStateFrom.type,
            isMute = metronomeStateFrom.isActivated,
            volume = metronomeStateFrom.volume,
            leftVolume = metronomeStateFrom.leftVolume,
            rightVolume = metronomeStateFrom.rightVolume,
            trackId = metronomeStateFrom.trackId,
            trackRole = metronomeStateFrom.trackRole,
            volumeBeforeSliding = metronomeStateFrom.volumeBeforeSliding,
            isAvailable = !metronomeStateFrom.isBlocked
        )
        downstream.emit(metronomeState)
    }
}
