/*
 * Shows the current song's chord notation choices as UI state and saves the user's pick. On
 * creation it reads the current task once, collects that song's stored notation from the
 * repository, and passes each emission through ChordNotationItemsCollector into mutableUiState.
 * Saving goes back through the repository, so the list changes only if that flow re-emits.
 */
package ai.moises.ui.songchordsnotationsetting

import ai.moises.data.model.chordnotation.ChordNotation
import ai.moises.data.repository.chordnotationrepository.ChordNotationRepository

import ai.moises.domain.interactor.currentplayabletaskinteractor.GetCurrentPlayableTaskInteractor
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class SongChordsNotationSettingsViewModel constructor(
    val getCurrentPlayableTaskInteractor: GetCurrentPlayableTaskInteractor,
    val chordNotationRepository: ChordNotationRepository
) : ViewModel() {

    /**
     * Starts empty, so observers see no items until the repository first emits.
     */
    internal val mutableUiState: MutableStateFlow<SongChordsNotationSettingsUiState> = MutableStateFlow(
        SongChordsNotationSettingsUiState(
            chordsNotationSettings = listOf()
        )
    )

    val uiState: StateFlow<SongChordsNotationSettingsUiState> = mutableUiState

    fun setChordNotation(chordNotation: ChordNotation) {
        viewModelScope.launch {
            // The task is read once per call; with no current task or taskId the choice is
            // dropped.
            getCurrentPlayableTaskInteractor().value?.taskId?.let { songId ->
                chordNotationRepository.setSongChordNotation(songId, chordNotation)
            }
        }
    }

    init {
        viewModelScope.launch {
            // Items appear in the state in this order.
            val chordNotations = listOf(
                ChordNotation.Standard,
                ChordNotation.RealBook,
            )
            // The collect call suspends while the repository flow emits, so this coroutine lives
            // until viewModelScope is cancelled; with no task the list stays empty.
            getCurrentPlayableTaskInteractor().value?.taskId?.let { songId ->
                chordNotationRepository.getSongChordNotation(songId).collect(
                    ChordNotationItemsCollector(
                        downstream = FlowCollector { items ->
                            mutableUiState.update { it.copy(chordsNotationSettings = items) }
                        },
                        chordNotations = chordNotations
                    )
                )
            }
        }
    }
}
