package ai.moises.data.repository.mixerrepository

import ai.moises.data.model.MetronomeSignature

/**
 * Sets the metronome signature.
 *
 * @param metronomeSignature the metronome signature to be used.
 */
internal suspend fun MixerRepositoryImpl.setMetronomeSignature(metronomeSignature: MetronomeSignature) {
    // Applies only to the current playable task; does nothing when none is set.
    playableTaskFlow.value?.let {
        localDataSource.setMetronomeSignature(it, metronomeSignature)
    }
}
