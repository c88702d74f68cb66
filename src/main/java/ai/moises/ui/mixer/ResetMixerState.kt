package ai.moises.ui.mixer

import ai.moises.analytics.MixerEvent
import ai.moises.data.model.LocalTrack
import ai.moises.data.model.Track
import ai.moises.data.repository.mixerrepository.MixerRepositoryImpl
import ai.moises.extension.waitUntil
import ai.moises.player.mixer.operator.MoisesMixerOperator
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Resets the [MixerState] from the [MixerRepository].
 * After the reset, starts the [startTrackControlStatesListener] operation.
 */
internal suspend fun MixerViewModel.resetMixer() {
    // The interaction is tracked before any reset step runs.
    featureInteractionTracker.addReset(MixerEvent.MediaInteractedEvent.Reset.General)
    (mixerOperator as MoisesMixerOperator)
        .mixerEngine
        .mixerRepository
        .let { it as MixerRepositoryImpl }
        .resetMixerState(
            mixerOperator
                .mixerEngine
                .getTrackList().filterIsInstance<LocalTrack>().let { ArrayList<Track>(it) }
        )
    // Reset capo
    mixerOperator
        .mixerEngine
        .mixerRepository
        .let { it as MixerRepositoryImpl }
        .resetCapo()
    // Wait until the mixer state is back to default
    mixerRepository
        .let { it as MixerRepositoryImpl }
        .isDifferentFromDefault()
        ?.waitUntil { !it }
    // Started only after the state reads as default, so it does not see intermediate values; a
    // null isDifferentFromDefault() skips the wait.
    startTrackControlStatesListener()
    // Reset Song Section Selections
    viewModelScope.launch { resetSongSectionsSelections() }
    // Both launches run in viewModelScope, so this function returns without waiting for them and
    // they may finish in either order.
    viewModelScope.launch { resetChordNotation() }
}
