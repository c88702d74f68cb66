/*
 * Loads all separation options and reads the current default type from the first value of the
 * interactor's flow. It then marks the track item of that type as the default position and finally
 * publishes the full list.
 */
package ai.moises.ui.defaultseparationoption

import ai.moises.data.model.SeparationOptionItem
import ai.moises.domain.interactor.defaultseparationoption.DefaultSeparationOptionInteractorImpl
import kotlinx.coroutines.flow.firstOrNull

internal suspend fun DefaultSeparationOptionViewModel.getListDefaultSeparation() {
    val allSeparationOptions =
        defaultSeparationOptionInteractor.getDefaultSeparationOptionsList().toMutableList()
    // This is null when the flow is null or completes without emitting.
    selectedSeparationType =
        (defaultSeparationOptionInteractor as DefaultSeparationOptionInteractorImpl)
            .getDefaultSeparationOptionAsFlow()?.firstOrNull()
    allSeparationOptions.filterIsInstance<SeparationOptionItem.SeparationTracksItem>()
        .onEach { separationOptionItem ->
            if (separationOptionItem.taskSeparationType == selectedSeparationType) {
                updateDefaultPosition(separationOptionItem, allSeparationOptions.toList())
            }
        }
    separationOptionsLiveData.value = allSeparationOptions
}
