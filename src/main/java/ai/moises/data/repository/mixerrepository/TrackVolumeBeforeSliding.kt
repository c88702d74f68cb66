/*
 * Saves a track's volume-before-sliding through the local data source for the current playable
 * task, and does nothing when no task is set.
 */
package ai.moises.data.repository.mixerrepository

internal suspend fun MixerRepositoryImpl.setTrackVolumeBeforeSliding(trackId: String, volumeBeforeSliding: Float) {
        playableTaskFlow.value?.let {
            localDataSource.setTrackVolumeBeforeSliding(it, trackId, volumeBeforeSliding)
        }
    }
