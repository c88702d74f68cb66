package ai.moises.domain.interactor.resetplayabletaskmixerstateinteractor

import ai.moises.data.model.Track
import ai.moises.data.repository.mixerrepository.MixerRepository
import ai.moises.domain.model.PlayableTask

/** Puts every track of the task back to its default mixer state. */
class ResetPlayableTaskMixerStateInteractor(private val mixerRepository: MixerRepository) {
    operator fun invoke(task: PlayableTask) = mixerRepository.resetMixerState(ArrayList<Track>(task.tracks))
}
