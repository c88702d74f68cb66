package ai.moises.ui.mixerhost

import ai.moises.player.mixer.engine.MoisesMixerEngine
import ai.moises.player.mixer.operator.MoisesMixerOperator
import kotlinx.coroutines.flow.collectLatest

/**
 * Coleta eventos de progresso (seek) do engine.
 *
 * Cada evento é delegado ao [seekEventHandler].
 */
internal suspend fun MixerHostViewModel.collectSeekEvents() {
    val engine = (mixerOperator as MoisesMixerOperator).mixerEngine as MoisesMixerEngine
    // collectLatest cancels an unfinished handleEvent when a newer event arrives, so only the
    // latest position is fully handled.
    engine.getProgressFlow().collectLatest { seekEvent ->
        seekEventHandler.handleEvent(seekEvent)
    }
}
