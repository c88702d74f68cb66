/*
 * Holds the chord settings screen state as a StateFlow and handles capo changes from the UI.
 * Construction launches five setup steps in viewModelScope, each in its own coroutine, so one step
 * that suspends does not delay the others. onCapoChanged pushes the new fret to the mixer
 * repository, runs capoValueChanged asynchronously, records set or removed analytics and marks a
 * Capo feature interaction. dispatch changes only the isSimplified flag and keeps every other
 * field.
 */
package ai.moises.ui.songchordssettings

import ai.moises.analytics.MixerEvent
import ai.moises.analytics.MixerEvent.MediaInteractedEvent.Feature
import ai.moises.data.repository.beatschordsrepository.BeatsChordsRepository
import ai.moises.data.repository.chordnotationrepository.ChordNotationRepository
import ai.moises.data.repository.featureconfigrepository.FeatureConfigSource
import ai.moises.data.repository.mixerrepository.MixerRepositoryImpl
import ai.moises.data.repository.mixerrepository.MixerRepositoryObserver
import ai.moises.data.sharedpreferences.datastore.CapoDataStore
import ai.moises.domain.interactor.currentplayabletaskinteractor.GetCurrentPlayableTaskInteractor
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import capotracker.CapoTracker
import ai.moises.domain.interactor.getcapovalueinteractor.GetCapoValueInteractor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import jalletec.MixerFeatureTracker
import resources.ResourceProvider

class SongChordsSettingsViewModel(
    internal val chordNotationRepository: ChordNotationRepository,
    internal val resourceProvider: ResourceProvider,
    internal val getCurrentPlayableTaskInteractor: GetCurrentPlayableTaskInteractor,
    internal val beatsChordsRepository: BeatsChordsRepository,
    internal val getCapoValueInteractor: GetCapoValueInteractor,
    private val mutableMixerRepository: MixerRepositoryObserver,
    internal val featureConfigRepository: FeatureConfigSource,
    internal val capoDataStore: CapoDataStore,
    private val capoTracker: CapoTracker,
    private val featureInteractionTracker: MixerFeatureTracker,
) : ViewModel() {

    /**
     * Starting state until updated: no notation text, capo 0 with only capo-up enabled, selector
     * hidden, and the simplify and notation controls enabled.
     */
    internal val mutableUiState = MutableStateFlow(
        SongChordsSettingsUiState(
            isSimplified = false,
            selectedNotation = "",
            capo = 0,
            isCapoFretSelectorVisible = false,
            isCapoDownEnable = false,
            isCapoUpEnable = true,
            isSimplifiedEnabled = true,
            isNotationEnabled = true,
        ),
    )

    internal val isChordLevelEnabled = MutableStateFlow(true)

    /**
     * Exposes the same flow object as mutableUiState, read-only, so collectors see every update
     * made through it.
     */
    val uiState: StateFlow<SongChordsSettingsUiState> = mutableUiState

    var hasCapoBeenSet = false

    init {
        viewModelScope.launch {
            setupIsChordLevelEnabled()
        }
        viewModelScope.launch {
            setupIsSimplifiedChords()
        }
        viewModelScope.launch {
            setupChordNotation()
        }
        viewModelScope.launch {
            setupCapoValue()
        }
        viewModelScope.launch {
            setupIsCapoFretSelectorVisible()
        }
    }

    /**
     * Requires the injected mixer repository to be a MixerRepositoryImpl, or the cast throws
     * before any later step runs.
     */
    fun onCapoChanged(value: Int) {
        (mutableMixerRepository as MixerRepositoryImpl).setCapo(value)
        // capoValueChanged runs in a coroutine, so it may still be running after the tracking
        // calls below have fired.
        viewModelScope.launch {
            capoValueChanged(value)
        }

        // Any positive fret counts as set and anything else as removed; for example, 3 tracks a
        // set and 0 tracks a removal.
        if (value > 0) {
            capoTracker.trackCapoSet()
        } else {
            capoTracker.trackCapoRemoved()
        }
        // Runs on every call, including removals.
        featureInteractionTracker.addFeature(Feature.Capo)
    }

    /** Shows whether the song's chords are simplified. */
    internal fun dispatch(isSimplified: Boolean) =
        mutableUiState.update { it.copy(isSimplified = isSimplified) }
}
