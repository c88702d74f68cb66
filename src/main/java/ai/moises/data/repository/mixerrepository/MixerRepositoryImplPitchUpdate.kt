/*
 * Stores a pitch value for the current playable task and does nothing when no task is set.
 */
package ai.moises.data.repository.mixerrepository

internal suspend fun MixerRepositoryImpl.pitchUpdate(pitch: Int) {
    val playableTask = playableTaskFlow.value ?: return
    localDataSource.setPitch(playableTask, pitch)
}
