/*
 * Builds ChordsGridViewModel for ViewModelProvider. It takes each collaborator from the owner's
 * parent module or component and passes the constructor values straight through. It ignores
 * modelClass and returns the chords grid view model cast to T.
 */
package ai.moises.ui.chordsgrid

import ai.moises.ui.ComponentFactory
import ai.moises.ui.UiComponent
import ai.moises.data.service.local.songsettings.StateServiceHolder
import ai.moises.player.mixer.operator.MixerOperator
import ai.moises.ui.common.LockedSectionState
import capotracker.CapoTracker
import ai.moises.ui.ChordsGridDependencies
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import inject.Provisions
import kotlinx.coroutines.Dispatchers

class ChordsGridViewModelFactory(
    val owner: ChordsGridDependencies,
    val chordsGridId: String?,
    val initialPosition: Int,
    val bottomMargin: Int
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The same dispatcher that is passed to Provisions.check is the one injected as
        // ioDispatcher.
        val c = Dispatchers.IO
        Provisions.check(c)
        // bottomMargin is passed as initialCompassCount, and chordsGridId becomes the
        // playableTaskId that the collector compares incoming tasks with.
        return ChordsGridViewModel(
            playableTaskId = chordsGridId,
            currentPosition = initialPosition,
            initialCompassCount = bottomMargin,
            ioDispatcher = c,
            mixerOperator = owner.parent.module.mixerOperatorProvider.get() as MixerOperator,
            getCompassesStateInteractor = owner.parent.component.createCompassesStateInteractor(),
            getCurrentPlayableTaskInteractor = owner.parent.module.getCurrentPlayableTaskInteractor(),
            lyricsStatusProviderFactory = UiComponent.createDao(owner.parent.component),
            songSettingsService = owner.parent.module.songSettingsServiceProvider.get() as StateServiceHolder,
            paywallControls = owner.parent.module.lockedSectionStateProvider.get() as LockedSectionState,
            resourceProvider = owner.parent.module.resourceProvider(),
            getCapoValueInteractor = ComponentFactory.createPlaybackStyleProvider(owner.parent.module),
            capoTracker = owner.parent.module.capoTrackerProvider.get() as CapoTracker
        ) as T
    }
}
