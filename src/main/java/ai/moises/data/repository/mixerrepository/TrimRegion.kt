/*
 * Passes the trim region to the local data source for the current playable task; without a task,
 * nothing is stored.
 */
package ai.moises.data.repository.mixerrepository

import ai.moises.data.model.TimeRegion

internal suspend fun MixerRepositoryImpl.setTrim(region: TimeRegion) {
        playableTaskFlow.value?.let {
            localDataSource.setTrim(it, region)
        }
    }
