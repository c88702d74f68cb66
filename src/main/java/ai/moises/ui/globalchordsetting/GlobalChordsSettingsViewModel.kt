/*
 * Backs the global chord settings screen with one state flow holding three values: whether chords
 * are shown, whether they are simplified, and the notation label. At construction it starts
 * coroutines that load or observe each value from its repository. The setters write changes back.
 * The display toggle also updates the state directly and clears grid state when it is turned off.
 */
package ai.moises.ui.globalchordsetting

import resources.ResourceProvider
import ai.moises.auth.authmanager.DispatchCollector
import ai.moises.data.model.chordnotation.ChordNotation
import ai.moises.data.repository.chordnotationrepository.ChordNotationRepository
import ai.moises.data.repository.playersettings.PlayerSettingsMarker
import ai.moises.data.repository.playersettings.PlayerSettingsType
import ai.moises.data.repository.userrepository.UserMarker
import ai.moises.data.service.local.chordnotation.GlobalIsSimplifiedMapper
import ai.moises.data.service.local.songsettings.StateServiceHolder
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

public class GlobalChordsSettingsViewModel public constructor(
  private val userRepository: UserMarker,
  private val playerSettingsRepository: PlayerSettingsMarker,
  private val chordNotationRepository: ChordNotationRepository,
  private val resourceProvider: ResourceProvider,
  private val songSettingsService: StateServiceHolder,
) : ViewModel() {

  /**
   * Placeholder values that stay in place until the init coroutines deliver real ones.
   */
  private val _uiState = MutableStateFlow(GlobalChordsSettingsUiState(false, false, ""))
  val state = _uiState

  /**
   * Each call launches a coroutine in viewModelScope and returns at once, so the three values
   * arrive independently.
   */
  init {
    setupIsDisplayedSetting()
    setupIsSimplifiedChords()
    setupChordNotation()
  }

  public fun setIsDisplayChords(isDisplay: Boolean) {
    viewModelScope.launch {
      // The state changes before anything is persisted, so the toggle shows the new value even
      // when no user is signed in.
      _uiState.update { it.copy(isDisplayingChords = isDisplay) }
      val userId = userRepository.getCurrentUserId()
      if (userId != null) {
        // The stored settings are copied, not rebuilt, so their other fields keep their saved
        // values.
        val settings = playerSettingsRepository.getPlayerSettings(userId, PlayerSettingsType.GLOBAL).copy(isDisplay)
        playerSettingsRepository.savePlayerSettings(userId, settings, PlayerSettingsType.GLOBAL)
      }

      // Grid state is cleared only when chords are turned off.
      if (!isDisplay) {
        songSettingsService.clearGridState()
      }
    }
  }

  public fun setIsSimplifiedChords(isSimplified: Boolean) {
    viewModelScope.launch {
      // Unlike setIsDisplayChords, this never writes _uiState directly.
      chordNotationRepository.setGlobalIsSimplified(isSimplified)
    }
  }

  public fun setupChordNotation() {
    viewModelScope.launch {
      // collectLatest drops work for an older notation once a newer one arrives. A
      // non-ChordNotation value or a null titleRes yields an empty label.
      chordNotationRepository.observeGlobalChordNotation().collectLatest { notation ->
        val selectedNotation = (notation as? ChordNotation)?.titleRes?.let { resourceProvider.getText(it).toString() } ?: ""
        _uiState.update { it.copy(selectedNotation = selectedNotation) }
      }
    }
  }

  /**
   * This is a one-time read, not an observation. Without a user id, the flag stays false.
   */
  public fun setupIsDisplayedSetting() {
    viewModelScope.launch {
      val userId = userRepository.getCurrentUserId()
      if (userId != null) {
        val isEnabled = playerSettingsRepository.getPlayerSettings(userId, PlayerSettingsType.GLOBAL).isChordEnabled
        _uiState.update { it.copy(isDisplayingChords = isEnabled) }
      }
    }
  }

  public fun setupIsSimplifiedChords() {
    viewModelScope.launch {
      // Stored values are mapped to the simplified flag before they reach the collector.
      chordNotationRepository.chordNotationService.dataStore.data
        .collect(GlobalIsSimplifiedMapper(DispatchCollector(this@GlobalChordsSettingsViewModel, 15)))
    }
  }
}
