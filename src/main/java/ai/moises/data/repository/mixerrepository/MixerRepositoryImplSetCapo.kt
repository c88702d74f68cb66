/*
 * Stores the capo for the current playable task, skipping the write when the task flow holds null.
 */
package ai.moises.data.repository.mixerrepository

internal suspend fun MixerRepositoryImpl.setCapo(capo: Int) {
    playableTaskFlow.value?.let {
        localDataSource.setCapo(it, capo)
    }
}
