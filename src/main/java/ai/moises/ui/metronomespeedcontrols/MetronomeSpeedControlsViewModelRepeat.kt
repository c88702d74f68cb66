/*
 * Reports metronome interactions to the feature interaction tracker, tagging each one with the
 * mixer's song id, task id, task version and input task id. Both functions take the active flag
 * and the volume from the current metronome state by default, and the signature function also
 * takes the current signature. Each report runs in a coroutine in viewModelScope and is skipped
 * when the mixer has no song id or no task.
 */
package ai.moises.ui.metronomespeedcontrols

import ai.moises.data.model.MetronomeSignature
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Moved aside unchanged from MetronomeSpeedControlsViewModel: a repeat of
 * TrackMetronomeActivation.kt and TrackMetronomeSignatureActivation.kt (the same two calls, here
 * on repository and tracker members that exist nowhere). Stays listed; the view model tracks
 * through those two files.
 */
private abstract class MetronomeSpeedControlsViewModelRepeat {
    /**
     * Example: with no metronome state, isMetronomeActive is false because null == true is false,
     * and currentVolume falls back to 0f.
     */
    internal fun registerMetronomeInteraction(
        isMetronomeActive: Boolean = getMetronomeStateFlow(this)?.isActivated == true,
        currentVolume: Float = getMetronomeStateFlow(this)?.volume ?: 0f,
    ) {
        viewModelScope.launch {
            mixerRepository.getSongId()?.let { songId ->
                mixerRepository.getTask()?.let { task ->
                    featureInteractionTracker.onMetronomeInteraction(
                        songId,
                        task.taskId,
                        mixerRepository.getTaskVersion(),
                        mixerRepository.getInputTaskId(),
                        isMetronomeActive,
                        currentVolume
                    )
                }
            }
        }
    }

    /**
     * With no signature set, signatureId.toString() sends the text "null" to the tracker rather
     * than skipping the report.
     */
    internal fun registerMetronomeSignatureInteraction(
        isMetronomeActive: Boolean = getMetronomeStateFlow(this)?.isActivated == true,
        currentVolume: Float = getMetronomeStateFlow(this)?.volume ?: 0f,
        signatureId: MetronomeSignature? = getMetronomeSignatureFlow(this)
    ) {
        viewModelScope.launch {
            mixerRepository.getSongId()?.let { songId ->
                mixerRepository.getTask()?.let { task ->
                    featureInteractionTracker.onMetronomeSignatureInteraction(
                        songId,
                        task.taskId,
                        mixerRepository.getTaskVersion(),
                        mixerRepository.getInputTaskId(),
                        isMetronomeActive,
                        currentVolume,
                        signatureId.toString()
                    )
                }
            }
        }
    }
}
