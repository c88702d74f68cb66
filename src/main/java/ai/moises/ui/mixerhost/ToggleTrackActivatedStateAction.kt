/*
 * Handles one toggle of a track's activated state. When the track is the metronome, it first
 * records an analytics event with the state the metronome is about to take, read from the
 * repository's flows. Then it flips the state: by id, it notifies the view model, reads the
 * track's flag from the engine's current mixer state and writes the inverse through the
 * repository; without an id, it asks the engine to toggle by track type. The analytics step runs
 * first, so it reads the state from before the flip.
 */
package ai.moises.ui.mixerhost

import ai.moises.analytics.MixerEvent
import ai.moises.analytics.AnalyticsManager
import ai.moises.analytics.MixerActivityEvent
import ai.moises.analytics.MixerEvent.MetronomeEvent.TriggerSource
import ai.moises.data.model.TrackType
import ai.moises.data.repository.mixerrepository.MixerRepositoryImpl
import ai.moises.player.mixer.operator.MoisesMixerOperator
import app.paywall.model.TrackState

// Toggles a track on or off, by id when one is given, otherwise by its type.
internal class ToggleTrackActivatedStateAction(
    private val viewModel: MixerHostViewModel,
    private val trackType: TrackType,
    private val trackId: String?
) {
    suspend operator fun invoke() {
        if (trackType == TrackType.Metronome) {
            // Reports the metronome state it is being switched to
            val mixerRepository = viewModel.mixerRepository
            val metronomeTrackStateFlow = mixerRepository.getMetronomeTrackStateFlow()
            // The event is sent only when both the state flow and the signature flow exist and
            // hold a value; otherwise it is skipped without error.
            val trackState = metronomeTrackStateFlow?.value
            if (trackState != null) {
                val metronomeSignatureFlow = mixerRepository.getMetronomeSignatureFlow()
                val metronomeSignature = metronomeSignatureFlow?.value
                if (metronomeSignature != null) {
                    // The event reports the new state: a metronome that is on now (true) is
                    // reported as false.
                    val nextIsActivated = !trackState.isActivated
                    val event = MixerActivityEvent(
                        nextIsActivated,
                        metronomeSignature,
                        TriggerSource.Shortcut,
                        false
                    )
                    AnalyticsManager.register(event)
                }
            }
        }

        if (trackId != null) {
            // The view model is notified before the state is read and flipped, and it is notified
            // even if no state is found below.
            onTrackActivateStateToggled(trackId)
            // This requires mixerOperator to be a MoisesMixerOperator; any other type makes the
            // cast throw.
            val engine = (viewModel.mixerOperator as MoisesMixerOperator).mixerEngine
            val moisesEngine = engine
            val mixerState = moisesEngine.getCurrentMixerState()
            // Only TrackState entries are searched, and the first one with a matching id is used.
            val currentState = mixerState?.tracksStates?.let { tracks ->
                tracks.filterIsInstance<TrackState>().firstOrNull { it.trackId == trackId }?.isActivated
            }
            // A null mixer state, no track list or no matching track leaves the state unchanged.
            if (currentState != null) {
                val nextIsActivated = !currentState
                val mixerRepositoryEngine = moisesEngine.mixerRepository
                val mixerRepositoryImplEngine = mixerRepositoryEngine as MixerRepositoryImpl
                mixerRepositoryImplEngine.setTrackActivatedStateById(trackId, nextIsActivated)
            }
        } else {
            (viewModel.mixerOperator as MoisesMixerOperator).mixerEngine.toggleIsActivated(trackType)
        }
    }

    private suspend fun onTrackActivateStateToggled(trackId: String) {
        viewModel.onTrackActivateStateToggled(trackId)
    }
}
