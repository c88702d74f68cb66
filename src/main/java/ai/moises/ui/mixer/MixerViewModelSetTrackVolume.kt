/*
 * Cancels and clears the chords job, resets the volume-changing flag, applies the volume, then
 * reports the track interaction in a separate coroutine.
 */
package ai.moises.ui.mixer

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal suspend fun MixerViewModel.setTrackVolume(trackId: String, volume: Float) {
    chordsJob?.cancel(null)
    chordsJob = null
    isVolumeChanging = false
    setTrackVolumeInteractor.get().invoke(trackId, volume)
    viewModelScope.launch { onTrackInteracted(trackId) }
}
