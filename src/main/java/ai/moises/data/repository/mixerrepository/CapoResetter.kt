/*
 * Stores the default mixer state's capo for the current playable task, returning early if the task
 * or the default is null.
 */
package ai.moises.data.repository.mixerrepository

internal class CapoResetter(private val repository: MixerRepositoryImpl) {
  suspend operator fun invoke() {
    val playableTask = repository.playableTaskFlow.value ?: return
    val defaultMixerState = repository.defaultMixerState ?: return
    repository.localDataSource.setCapo(playableTask, defaultMixerState.capo)
  }
}
