package ai.moises.domain.interactor.getcountininteractor

import ai.moises.data.repository.mixerrepository.MixerRepositoryCallbacks

/**
 * The number of count-in beats set for the current song (0 when count-in is off or no song is
 * loaded).
 */
class GetCountInInteractor(private val mixerRepository: MixerRepositoryCallbacks) {
    operator fun invoke(): Int = mixerRepository.getCountInFlow()?.value ?: 0
}
