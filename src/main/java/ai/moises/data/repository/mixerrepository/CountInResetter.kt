/*
 * Writes the default mixer state's count-in to the mixer state DAO for the current playable task.
 */
package ai.moises.data.repository.mixerrepository

internal class CountInResetter(private val repository: MixerRepositoryImpl) {
  suspend operator fun invoke() {
    val playableTask = repository.playableTaskFlow.value ?: return
    val defaultMixerState = repository.defaultMixerState ?: return
    // A null default count-in also ends the reset, leaving the stored value untouched.
    val countInValue = defaultMixerState.countIn ?: return

    repository.localDataSource.mixerStateDao.setCountIn(playableTask, countInValue, false)
  }
}
