/*
 * Stores the blocked flag for a track type on the current playable task through the local data
 * source's metronome setter, and skips it when no task is present.
 */
package ai.moises.data.repository.mixerrepository

import ai.moises.data.model.TrackType

internal suspend fun MixerRepositoryImpl.setIsBlocked(trackType: TrackType, isBlocked: Boolean) {
    playableTaskFlow.value?.let {
        localDataSource.setMetronomeBlocked(it, trackType, isBlocked)
    }
}
