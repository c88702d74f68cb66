package ai.moises.domain.interactor.getmetronomebuttonstateinteractor

import ai.moises.ui.mixerhost.MixerButtonState
import kotlinx.coroutines.flow.FlowCollector

// Maps each speed details value to the state of the metronome button
internal class MetronomeButtonStateCollector(
    private val downstream: FlowCollector<MixerButtonState>,
    private val interactor: MetronomeButtonStateInteractor
) : FlowCollector<MetronomeSpeedDetails> {
    override suspend fun emit(value: MetronomeSpeedDetails) {
        // This runs after onEach has stored the bpm, so the mapping reads the latest stored bpm.
        val mappedState = MetronomeButtonStateInteractor.mapToButtonState(interactor, value)
        downstream.emit(mappedState)
    }
}
