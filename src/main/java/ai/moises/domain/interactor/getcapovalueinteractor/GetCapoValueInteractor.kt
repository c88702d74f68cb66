package ai.moises.domain.interactor.getcapovalueinteractor

import ai.moises.data.repository.mixerrepository.MixerRepositoryCallbacks
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/** The capo fret of the mixer's current state; no values while the mixer holds no state. */
class GetCapoValueInteractor(private val mixerRepository: MixerRepositoryCallbacks) {
    fun observeCapoValue(): Flow<Int> = mixerRepository.getCapoFlow() ?: emptyFlow()
}
