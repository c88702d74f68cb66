package ai.moises.domain.interactor.getchordsbuttonstateinteractor

import ai.moises.data.model.PlayerSettings
import ai.moises.ui.mixerhost.MixerButtonState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each settings value to a button state that carries only the chords flag; text is
 * always null.
 */
internal class MixerStateCollector(
    private val collector: FlowCollector<MixerButtonState?>,
) : FlowCollector<PlayerSettings> {
    override suspend fun emit(value: PlayerSettings) {
        collector.emit(
            MixerButtonState(
                text = null,
                isActivated = value.isChordEnabled,
            )
        )
    }
}
