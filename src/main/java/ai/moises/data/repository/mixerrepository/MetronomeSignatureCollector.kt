/*
 * Emits the metronome signature of each mixer state, falling back to
 * MetronomeDefaults.defaultSignature when the state is null or has none.
 */
package ai.moises.data.repository.mixerrepository

import ai.moises.data.model.MetronomeSignature
import ai.moises.data.model.MixerStateEntity
import ai.moises.player.mixer.MetronomeDefaults
import kotlinx.coroutines.flow.FlowCollector

internal class MetronomeSignatureCollector(
    private val downstream: FlowCollector<MetronomeSignature>,
    private val repository: MixerRepositoryImpl
) : FlowCollector<MixerStateEntity?> {

    override suspend fun emit(value: MixerStateEntity?) {
        // Falls back to the default signature when the state has none.
        val signature = value?.metronomeSignature
            ?: MetronomeDefaults.defaultSignature
        // The fallback itself is checked for null; if it is null, nothing is emitted.
        signature?.let { downstream.emit(it) }
    }
}
