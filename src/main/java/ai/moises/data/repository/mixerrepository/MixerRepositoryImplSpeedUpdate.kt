/*
 * Stores a playback speed for the current playable task and does nothing when no task is set.
 */
package ai.moises.data.repository.mixerrepository

internal suspend fun MixerRepositoryImpl.speedUpdate(speed: Float) {
    val playableTask = playableTaskFlow.value ?: return
    localDataSource.setSpeed(playableTask, speed)
}
