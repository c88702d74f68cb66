/*
 * Sets a track's volume through the local data source for the current playable task, if one is
 * set.
 */
package ai.moises.data.repository.mixerrepository

internal suspend fun MixerRepositoryImpl.setTrackVolumeById(trackId: String, volume: Float) {
        playableTaskFlow.value?.let {
            localDataSource.setTrackVolumeById(it, trackId, volume)
        }
    }
