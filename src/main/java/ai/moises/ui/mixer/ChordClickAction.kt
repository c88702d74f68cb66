/*
 * Forwards a chord tap's position to the view model's mixer operator, cast to MoisesMixerOperator,
 * as a state change with flags true and false.
 */
package ai.moises.ui.mixer

import ai.moises.player.mixer.operator.MoisesMixerOperator

internal class ChordClickAction(private val fragment: MixerFragment) : (Long) -> Unit {
    override fun invoke(position: Long) {
        (fragment.viewModel.mixerOperator as MoisesMixerOperator).onStateChanged(position, true, false)
    }
}
