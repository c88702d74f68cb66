package ai.moises.data.repository.mixerrepository

suspend fun MixerRepositoryImpl.setTrackVolumeById(trackId: String, volume: Float) {
        // No-op when no playable task is set; the value is not stored for later.
        mPlayableTask.value?.let {
            localDataSource.service.setStemPan(it, trackId, volume)
        }
    }
