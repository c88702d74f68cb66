/*
 * Resets count-in through the repository reached via the operator and engine, then records the
 * reset.
 */
package ai.moises.ui.countinselector

import ai.moises.analytics.MixerEvent
import ai.moises.analytics.MixerEvent.MediaInteractedEvent.Reset
import ai.moises.data.repository.mixerrepository.MixerRepositoryImpl
import ai.moises.player.mixer.operator.MoisesMixerOperator

internal class ResetCountInAction(
    private val viewModel: CountInSelectorViewModel
) {
    fun invoke() {
        // Set before the reset so that updateCountIn posts the restored value even when it equals
        // the one shown.
        viewModel.forceNextUpdate = true
        ((viewModel.mixerOperator as MoisesMixerOperator).mixerEngine.mixerRepository as MixerRepositoryImpl).resetCountIn()
        viewModel.featureTracker.addReset(Reset.CountIn)
    }
}
