package ai.moises.data.repository.mixerrepository

import ai.moises.data.model.TimeRegion

suspend fun MixerRepositoryImpl.setTrim(region: TimeRegion) {
        // Without a playable task the region is dropped, not applied later.
        mPlayableTask.value?.let {
            localDataSource.service.setLoopRegion(region, it)
        }
    }
