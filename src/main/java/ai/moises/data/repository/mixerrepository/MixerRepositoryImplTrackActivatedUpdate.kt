/*
 * Sets the activated flag by track type rather than by track id for the current playable task, and
 * returns early when no task is set.
 */
package ai.moises.data.repository.mixerrepository

import ai.moises.data.model.TrackType

internal suspend fun MixerRepositoryImpl.trackActivatedUpdate(trackType: TrackType, isActivated: Boolean) {
    val playableTask = playableTaskFlow.value ?: return
    localDataSource.setTrackActivatedStateByType(playableTask, trackType, isActivated)
}
