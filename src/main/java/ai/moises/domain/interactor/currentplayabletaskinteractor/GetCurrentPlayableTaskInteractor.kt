package ai.moises.domain.interactor.currentplayabletaskinteractor

import ai.moises.data.repository.mixerrepository.MixerRepositoryImpl
import ai.moises.domain.model.PlayableTask
import kotlinx.coroutines.flow.StateFlow

/**
 * The task open in the mixer, which SetCurrentPlayableTaskInteractor sets up in the mixer
 * repository; null while none is open.
 */
class GetCurrentPlayableTaskInteractor internal constructor(private val mixerRepository: MixerRepositoryImpl) {
    operator fun invoke(): StateFlow<PlayableTask?> = mixerRepository.playableTaskFlow
}

/** The name some callers use for [GetCurrentPlayableTaskInteractor]. */
typealias CurrentPlayableTaskInteractor = GetCurrentPlayableTaskInteractor
