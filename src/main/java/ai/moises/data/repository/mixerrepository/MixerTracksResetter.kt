/*
 * Replaces the stored tracks of the current playable task with the given list; nothing is written
 * when no task is set.
 */
package ai.moises.data.repository.mixerrepository

import ai.moises.data.model.LocalTrack

internal class MixerTracksResetter(
  private val repository: MixerRepositoryImpl,
  private val tracks: List<LocalTrack>
) {
  suspend operator fun invoke() {
    val playableTask = repository.playableTaskFlow.value ?: return

    repository.localDataSource.mixerStateDao.setTracks(playableTask, tracks)
  }
}
