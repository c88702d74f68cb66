package ai.moises.data.repository.mixerrepository

import ai.moises.data.model.MixerStateEntity
import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector that checks if the pitch semitones equal the default mixer state.
 */
internal class BeatCountChangeCollector(
    private val downstream: FlowCollector<Boolean>,
    private val repository: MixerRepositoryImpl
) : FlowCollector<MixerStateEntity?> {
    override suspend fun emit(value: MixerStateEntity?) {
        val pitchSemitones = value?.pitchSemitones
        // A null state counts as default only when there is no default state; otherwise it emits
        // false.
        val isDefault = pitchSemitones == repository.defaultMixerState?.pitchSemitones
        downstream.emit(isDefault)
    }
}
