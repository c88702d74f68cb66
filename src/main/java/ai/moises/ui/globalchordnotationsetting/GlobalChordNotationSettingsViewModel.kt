/*
 * Keeps the global chord notation screen state in sync with the repository. From creation it
 * collects the stored notation for the ViewModel's lifetime, maps it to rows for the two offered
 * notations and publishes them. Until the first emission, the state holds an empty list.
 */
package ai.moises.ui.globalchordnotationsetting

import ai.moises.data.model.chordnotation.ChordNotation
import ai.moises.data.repository.chordnotationrepository.ChordNotationRepository
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class GlobalChordNotationSettingsViewModel(
    private val chordNotationRepository: ChordNotationRepository,
) : ViewModel() {
    private val _uiState =
        MutableStateFlow(GlobalChordNotationSettingsUiState(emptyList()))
    val uiState: StateFlow<GlobalChordNotationSettingsUiState> = _uiState

    init {
        setupChordsNotationState()
    }

    private fun setupChordsNotationState() {
        viewModelScope.launch {
            chordNotationRepository
                .observeGlobalChordNotation()
                .collect(
                    ChordNotationSettingsCollector(
                        FlowCollector { _uiState.value = GlobalChordNotationSettingsUiState(it) },
                        listOf(
                            ChordNotation.Standard,
                            ChordNotation.RealBook
                        )
                    )
                )
        }
    }

    /**
     * Does not update _uiState directly. The new selection appears only once the repository's flow
     * emits it to the collector.
     */
    fun setChordNotation(chordNotation: ChordNotation) {
        viewModelScope.launch {
            chordNotationRepository.setGlobalChordNotation(chordNotation)
        }
    }
}
