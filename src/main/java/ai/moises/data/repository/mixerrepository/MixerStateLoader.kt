/*
 * Loads the mixer state for one playable task and maps it to the domain model.
 */
package ai.moises.data.repository.mixerrepository

import ai.moises.data.datamapper.ModelMapper
import ai.moises.domain.model.PlayableTask
import model.MixerState

internal class MixerStateLoader(
  private val repository: MixerRepositoryImpl,
  private val playableTask: PlayableTask
) {
  suspend operator fun invoke(): MixerState {
    // If resetMixer returns null, a fresh state is created through the repository instead.
    val mixerState = repository.localDataSource.mixerStateDao.resetMixer(playableTask)
      ?: repository.createMixerState(playableTask)

    return ModelMapper.MixerStateMapper.map(null, mixerState)
  }
}
