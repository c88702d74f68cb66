package ai.moises.ui.mixerhost

import ai.moises.extension.cancelById
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update

/**
 * Toggles the state of the chords menu, marks it as opened, and cancels the auto-close job if the menu is currently open.
 */
private suspend fun MixerHostViewModel.toggleChordsMenuState() {
    // The menu is marked as opened even when this toggle closes it.
    mixerFeatureButtonsDataStore.markChordsMenuWasOpened()
    clearMenus()

    footerUiState.update { footerUI ->
        if (footerUI.isMenuOpened) {
            // Closing the open menu cancels its pending auto-close job.
            viewModelScope.cancelById("autoCloseChordsMenuId")
        }
        footerUI.copy(isMenuOpened = footerUI.isMenuOpened.not())
    }
}
