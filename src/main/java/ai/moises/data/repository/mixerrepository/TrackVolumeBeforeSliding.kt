package ai.moises.data.repository.mixerrepository

suspend fun MixerRepositoryImpl.setTrackVolumeBeforeSliding(trackId: String, volumeBeforeSliding: Float) {
        // Does nothing while no playable task is set, so the value is dropped rather than held for
        // later.
        mPlayableTask.value?.let {
            localDataSource.service.setStemVolume(it, trackId, volumeBeforeSliding)
        }
    }
