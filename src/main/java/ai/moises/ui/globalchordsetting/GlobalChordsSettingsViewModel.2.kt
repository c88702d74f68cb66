package ai.moises.ui.globalchordsetting

import ai.moises.data.repository.chordnotationrepository.ChordNotationRepository
import ai.moises.data.repository.playersettings.PlayerSettingsMarker
import ai.moises.data.repository.userrepository.UserMarker
import ai.moises.data.service.local.songsettings.StateServiceHolder
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import resources.ResourceProvider

class GlobalChordsSettingsViewModel(
    private val userRepository: UserMarker,
    private val playerSettingsRepository: PlayerSettingsMarker,
    private val chordNotationRepository: ChordNotationRepository,
    private val resourceProvider: ResourceProvider,
    private val songSettingsService: StateServiceHolder,
) : ViewModel() {

    /**
     * Starts with an empty notation and both flags false until the setup coroutines below publish
     * real values.
     */
    private val mutableState = MutableStateFlow(GlobalChordsSettingsUiState("", false, false))
    val state = mutableState

    /**
     * Each setup runs in its own viewModelScope coroutine, so one suspending never delays the
     * others, and all end when the view model is cleared.
     */
    init {
        viewModelScope.launch { setupIsDisplayedSetting() }
        viewModelScope.launch { setupIsSimplifiedChords() }
        viewModelScope.launch { setupChordNotation() }
    }

}
