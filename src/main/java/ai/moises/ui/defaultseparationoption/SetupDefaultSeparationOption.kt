/*
 * Saves the separation type at the selected default position as the user's default, or saves null
 * when either the position or the list is not set.
 */
package ai.moises.ui.defaultseparationoption

import ai.moises.data.model.SeparationOptionItem
import ai.moises.domain.interactor.defaultseparationoption.DefaultSeparationOptionInteractorImpl

internal suspend fun DefaultSeparationOptionViewModel.setupDefaultSeparationOption() {
    val selectedItem = defaultPositionLiveData.value
    val separationItems =
        separationOptionsLiveData.value?.filterIsInstance<SeparationOptionItem.SeparationTracksItem>()
    val selectedSeparationType = if (selectedItem != null && separationItems != null) {
        // The position is read against the track items alone, so position 1 means the second
        // SeparationTracksItem.
        separationItems[selectedItem].taskSeparationType
    } else {
        null
    }
    (defaultSeparationOptionInteractor as DefaultSeparationOptionInteractorImpl)
        .userRepository.saveDefaultSeparationOption(selectedSeparationType)
}
