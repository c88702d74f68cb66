/*
 * Reads the task once from playableTaskFlow and then stores the volume by track type; when no task
 * is set, the call ends without writing.
 */
package ai.moises.data.repository.mixerrepository

import ai.moises.data.model.TrackType

internal suspend fun MixerRepositoryImpl.trackVolumeUpdate(trackType: TrackType, volume: Float) {
    val playableTask = playableTaskFlow.value ?: return
    localDataSource.setTrackVolumeByType(playableTask, trackType, volume)
}
