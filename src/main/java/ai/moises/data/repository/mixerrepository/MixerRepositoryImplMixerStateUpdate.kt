/*
 * Saves a whole mixer state for the current playable task and returns null instead of Unit when
 * there is no task, so the caller can tell that nothing was saved.
 */
package ai.moises.data.repository.mixerrepository

import ai.moises.data.model.MixerStateEntity

internal suspend fun MixerRepositoryImpl.mixerStateUpdate(mixerState: MixerStateEntity): Unit? {
    val playableTask = playableTaskFlow.value ?: return null
    localDataSource.localService.setMixerState(playableTask, mixerState)
    return Unit
}
