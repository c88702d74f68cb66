/*
 * Turns each MixerState into a PlayRegion built from its trim and duration and hands it to the
 * player control view. The control's play region therefore follows every mixer state emission.
 */
package ai.moises.ui.mixerhost

import ai.moises.player.PlayRegion
import app.paywall.model.MixerState

/**
 * Reads viewBinding on each call, so it must only receive states while the fragment's view exists.
 */
internal class MixerStateUpdateObserver(
    private val fragment: MixerHostFragment
) : Function1<MixerState, Unit> {
    override fun invoke(state: MixerState) {
        val viewBinding = fragment.viewBinding
        val region = PlayRegion(state.trim, state.duration)
        viewBinding.playerControl.setPlayRegion(region)
    }
}
