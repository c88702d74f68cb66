/*
 * Applies the current task's metronome once, then reloads it on each current task emission and
 * hands non-null results to onMetronomeChanged.
 */
package ai.moises.ui.metronomespeedcontrols

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

internal suspend fun MetronomeSpeedControlsViewModel.setupMetronomeFlow() {
    // Applies the metronome immediately, before the first task emission is collected.
    getCurrentTaskMetronomeInteractor.getMetronome()?.let { MetronomeSpeedControlsViewModel.onMetronomeChanged(this, it) }
    // Reload the metronome whenever the current task changes
    getCurrentPlayableTaskInteractor()
        .map { getCurrentTaskMetronomeInteractor.getMetronome() }
        .stateIn(viewModelScope)
        .collectLatest {
            // stateIn skips a metronome equal to the previous one. collectLatest cancels
            // unfinished handling when a newer value arrives.
            handleMetronome(it)
        }
}
