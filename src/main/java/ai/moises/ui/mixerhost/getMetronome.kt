/*
 * Loads the current task's metronome through the interactor, running the check and lookup on the
 * view model's dispatcher.
 */
package ai.moises.ui.mixerhost

import ai.moises.data.model.Metronome
import kotlinx.coroutines.withContext

// Returns null when no task is loaded.
internal suspend fun MixerHostViewModel.getMetronome(): Metronome? {
    return withContext(dispatcher) {
        if (currentPlayableTask == null) {
            return@withContext null
        }
        getCurrentTaskMetronomeInteractor.getMetronome()
    }
}
