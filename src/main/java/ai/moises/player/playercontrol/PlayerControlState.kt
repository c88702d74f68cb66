/*
 * Holds the player control screen state, which wraps the seek bar state.
 */
package ai.moises.player.playercontrol

internal data class PlayerControlState(
    val seekBarState: SeekBarState
)
