/*
 * Starts speed and metronome collection in two separate viewModelScope coroutines.
 */
package ai.moises.ui.metronomespeedcontrols

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun MetronomeSpeedControlsViewModel.setupTaskListener() {
    // Each setup call suspends while collecting, so running them sequentially would block the
    // second.
    viewModelScope.launch {
        setupSpeedFlow()
    }
    viewModelScope.launch {
        setupMetronomeFlow()
    }
}
