/*
 * Handles a request to toggle one track's activated state, logging a metronome analytics event
 * first when the track is the metronome. The metronome state and signature are read before the
 * toggle, so the event reports the negated current activation, which is the value the toggle is
 * about to produce. The event is skipped when either flow or its value is null.
 */
package ai.moises.ui.mixer

import ai.moises.analytics.MixerActivityEvent
import ai.moises.analytics.AnalyticsManager
import ai.moises.analytics.MixerEvent
import ai.moises.data.model.TrackType
import ai.moises.data.repository.mixerrepository.MixerRepositoryImpl
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class ToggleTrackActivatedState(
    private val viewModel: MixerViewModel,
    private val trackType: TrackType,
    private val trackId: String,
) {
    suspend fun run() {
        // analytics event
        if (trackType == TrackType.Metronome) {
            // The metronome flows are read through MixerRepositoryImpl, so any other repository
            // type makes this cast throw ClassCastException.
            val repository = (viewModel.mixerRepository as MixerRepositoryImpl)

            val trackState = repository.metronomeStateFlow()?.value
            if (trackState != null) {
                val signature = repository.metronomeSignatureFlow()?.value
                if (signature != null) {
                    AnalyticsManager.instance.register(
                        MixerActivityEvent(
                            !trackState.isActivated,
                            signature,
                            MixerEvent.MetronomeEvent.TriggerSource.Shortcut,
                            false
                        )
                    )
                }
            }
        }

        // toggle track state
        viewModel.viewModelScope.launch {
            onTrackActivateStateToggled(viewModel, trackId)
        }
    // Runs in the caller's coroutine, while the launch above runs separately in viewModelScope and
    // is not awaited.
    viewModel.toggleTrackIsActivatedInteractor.invoke(trackId)
    }
}
