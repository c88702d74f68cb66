/*
 * Reports whether the track storage holds a cached copy of the track.
 */
package ai.moises.data.repository.trackrepository

import ai.moises.data.model.TaskTrack

internal fun TrackRepositoryImpl.getIsTrackCachedWork(track: TaskTrack): Boolean =
    localDataSource.trackStorage.isCached(track)
