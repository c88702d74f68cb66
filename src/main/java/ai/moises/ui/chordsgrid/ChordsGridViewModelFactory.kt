package ai.moises.ui.chordsgrid

import ai.moises.ui.ComponentFactory
import ai.moises.ui.UiComponent
import ai.moises.ui.ChordsGridDependencies
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import inject.Provisions
import kotlinx.coroutines.Dispatchers

/**
 * Every request yields a ChordsGridViewModel whatever modelClass says; the cast to T is unchecked,
 * so a mismatch shows up only where the result is used.
 */
class ChordsGridViewModelFactory(
    val owner: ChordsGridDependencies,
    val chordsGridId: String,
    val initialPosition: Int,
    val bottomMargin: Int
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val c = Dispatchers.IO
        // The dispatcher goes through this check before it is handed on, so a failing check stops
        // construction.
        Provisions.check(c)
        return ChordsGridViewModel(
            playableTaskId = chordsGridId,
            initialPosition = initialPosition,
            bottomMargin = bottomMargin,
            dispatcherProvider = c,
            mixerOperator = owner.parent.module.mixerOperatorProvider.get(),
            compassesStateInteractor = owner.parent.component.createCompassesStateInteractor(),
            mixerWrapper = owner.parent.module.getMixerRepositoryWrapper(),
            chordsRepository = UiComponent.createDao(owner.parent.component),
            stateServiceHolder = owner.parent.module.songSettingsServiceProvider.get(),
            lockedSectionState = owner.parent.module.lockedSectionStateProvider.get(),
            taskFactory = owner.parent.module.getTaskFactoryPending(),
            playbackDelayProvider = ComponentFactory.createPlaybackStyleProvider(owner.parent.module),
            authenticationClient = owner.parent.module.authenticationClientProvider.get()
        ) as T
    }
}
