/*
 * Emits true when the incoming mixer state is equivalent to the repository's default state, and
 * false otherwise.
 */
package ai.moises.data.repository.mixerrepository

import ai.moises.data.model.MixerStateEntity
import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector that detects changes compared to a default mixer state.
 */
internal class ChangedFlagCollector(
    private val downstream: FlowCollector<Boolean>,
    private val repository: MixerRepositoryImpl
) : FlowCollector<MixerStateEntity?> {
    override suspend fun emit(value: MixerStateEntity?) {
        // With no default state, or with a null value, the result is true, so missing data counts
        // as equivalent.
        val isEquivalent = repository.defaultMixerState?.let { state ->
            value?.isEquivalentTo(state) ?: true
        } ?: true
        downstream.emit(isEquivalent)
    }
}
