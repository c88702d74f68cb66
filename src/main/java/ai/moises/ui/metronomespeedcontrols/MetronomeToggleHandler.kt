/*
 * Turns the metronome track on or off through the mixer engine and records the change: interaction
 * events on the view model and, in viewModelScope, setting or removing the metronome as the last
 * used limited feature. Taps on a blocked metronome go straight to the fragment.
 */
package ai.moises.ui.metronomespeedcontrols

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ai.moises.data.model.TrackType
import ai.moises.data.repository.mixerrepository.MixerRepositoryImpl
import ai.moises.data.service.local.songsettings.LimitedFeatures

internal class MetronomeToggleHandler(val fragment: MetronomeSpeedControlsFragment) {

    fun setMetronomeEnabled(enabled: Boolean) {
        // Both reads require the repository to be a MixerRepositoryImpl, or the cast throws; this
        // is null when the state flow or its value is missing, and then any requested state counts
        // as a change.
        val previousEnabled =
            (fragment.viewModel.mixerRepository as MixerRepositoryImpl).getMetronomeTrackStateFlow()?.value?.isActivated
        if (enabled != previousEnabled) {
            // True only when a state exists and its volume is not 0.0, read before the new
            // activation is applied.
            val previousVolume =
                (fragment.viewModel.mixerRepository as MixerRepositoryImpl).getMetronomeTrackStateFlow()?.value?.let { it.volume != 0.0f } == true
            fragment.viewModel.mixerOperator.mixerEngine.setIsActivated(TrackType.Metronome, enabled)
            fragment.viewModel.apply {
                registerMetronomeInteraction(previousVolume)
                registerMetronomeSignatureInteraction(previousVolume)
                viewModelScope.launch {
                    if (enabled) {
                        setupLastLimitedFeatureUsed(LimitedFeatures.Metronome)
                    } else {
                        removeLastLimitedFeatureUsed(LimitedFeatures.Metronome)
                    }
                }
            }
        }
    }

    fun onBlockedMetronomeClicked() {
        fragment.onBlockedMetronomeClicked()
    }

}
