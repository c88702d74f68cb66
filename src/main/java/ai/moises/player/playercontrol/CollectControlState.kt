/*
 * Mirrors every emitted _state value into mutableState, dropping superseded emissions.
 */
package ai.moises.player.playercontrol

import kotlinx.coroutines.flow.collectLatest

internal suspend fun PlayerControlViewModel.collectControlState() {
    _state.collectLatest {
        mutableState.value = it
    }
}
