/*
 * Reacts to collected metronome statuses for a MixerHostViewModel. Each status is first posted to
 * the view model's beat-and-chords LiveData, and then three ordinals trigger extra work. Two of
 * those cases also change the metronome track's blocked flag in the mixer repository. The
 * repository is reached by casting down through the operator and the engine, so those casts throw
 * ClassCastException if another implementation is in use.
 */
package ai.moises.ui.mixerhost

import ai.moises.data.model.MetronomeStatus
import ai.moises.data.model.TrackType
import ai.moises.data.repository.mixerrepository.MixerRepositoryImpl
import ai.moises.player.mixer.engine.MoisesMixerEngine
import ai.moises.player.mixer.operator.MoisesMixerOperator
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class MetronomeStatusCollector(
    val viewModel: MixerHostViewModel,
) : FlowCollector<MetronomeStatus> {

    override suspend fun emit(value: MetronomeStatus) {
        viewModel._beatChordsStatus.postValue(value)

        // Statuses are matched by their ordinal
        when (value.ordinal) {
            7 -> {
                viewModel.viewModelScope.launch {
                    viewModel.fetchBeatsTrack()
                }
            }
            6 -> {
                (((viewModel.mixerOperator as MoisesMixerOperator).mixerEngine as MoisesMixerEngine)
                    .mixerRepository as MixerRepositoryImpl)
                    .setIsBlocked(TrackType.Metronome, true)
                // The track is marked blocked before the paywall coroutine is launched, so it
                // stays blocked no matter what the paywall action does.
                viewModel.viewModelScope.launch {
                    TryShowAutomaticMetronomePaywallAction(viewModel).invoke()
                }
            }
            // The unblock call below runs within this emit and does not wait for the launched
            // coroutine that adds the metronome tracks.
            2 -> {
                viewModel.viewModelScope.launch {
                    viewModel.addMetronomeTracksToMixer()
                }
                (((viewModel.mixerOperator as MoisesMixerOperator).mixerEngine as MoisesMixerEngine)
                    .mixerRepository as MixerRepositoryImpl)
                    .setIsBlocked(TrackType.Metronome, false)
            }
            else -> Unit
        }
    }
}
