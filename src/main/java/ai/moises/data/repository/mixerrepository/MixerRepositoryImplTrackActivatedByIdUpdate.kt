/*
 * Turns one track, chosen by its id, on or off for the current playable task, and returns without
 * writing when no task is set.
 */
package ai.moises.data.repository.mixerrepository

internal suspend fun MixerRepositoryImpl.trackActivatedByIdUpdate(
    trackId: String,
    isActivated: Boolean,
) {
    val playableTask = playableTaskFlow.value ?: return
    localDataSource.setTrackActivatedStateById(playableTask, trackId, isActivated)
}
