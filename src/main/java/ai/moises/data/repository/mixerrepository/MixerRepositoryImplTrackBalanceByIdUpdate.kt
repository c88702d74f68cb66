/*
 * Sets the balance of one track, chosen by its id, for the current playable task; when no task is
 * set, nothing is written.
 */
package ai.moises.data.repository.mixerrepository

import ai.moises.audiomixer.Balance

internal suspend fun MixerRepositoryImpl.trackBalanceByIdUpdate(
    trackId: String,
    balance: Balance,
) {
    val playableTask = playableTaskFlow.value ?: return
    localDataSource.setTrackBalanceById(playableTask, trackId, balance)
}
