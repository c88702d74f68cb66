/*
 * Sets balance by track type rather than by track id for the current playable task, and skips the
 * write when playableTaskFlow holds no task.
 */
package ai.moises.data.repository.mixerrepository

import ai.moises.audiomixer.Balance
import ai.moises.data.model.TrackType

internal suspend fun MixerRepositoryImpl.trackBalanceUpdate(trackType: TrackType, balance: Balance) {
    val playableTask = playableTaskFlow.value ?: return
    localDataSource.setTrackBalanceByType(playableTask, trackType, balance)
}
