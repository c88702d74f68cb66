/*
 * Pushes each emitted PlayerControlState unchanged to the player control view, so the view always
 * shows the latest state.
 */
package ai.moises.ui.mixerhost

import ai.moises.player.playercontrol.PlayerControlState

internal class PlayerControlStateObserver(
    private val fragment: MixerHostFragment
) : Function1<PlayerControlState, Unit> {
    override fun invoke(state: PlayerControlState) {
        fragment.viewBinding.playerControl.setPlayerControlState(state)
    }
}
