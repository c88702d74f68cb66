/*
 * Builds view models for a ViewModelProvider by pulling dependencies out of the injection
 * components that the owner holds and wiring them together by hand. The type field selects the
 * branch, and the three Any-typed values are read differently in each branch. For type 0 they are
 * the play queue, the playable task and the mixer source; otherwise they are the upload source,
 * the name and the file. Several interactors are assembled from provider outputs and then handed,
 * together with raw provider outputs, to one large constructor call. Many outputs are narrowed
 * with explicit casts, so a provider that yields another class fails with ClassCastException when
 * create runs.
 */
package ai.moises.ui.mixerhost

import ai.moises.analytics.MixerEvent
import ai.moises.analytics.MixerEvent.MediaInteractedEvent.MixerSource
import ai.moises.analytics.TaskEvent.UploadSource
import ai.moises.business.upload.usecase.getlatestuploadsusecase.GetLatestUploadsStateUseCaseImpl
import ai.moises.data.repository.featureconfigrepository.FeatureConfigSource
import ai.moises.data.repository.userrepository.UserMarker
import ai.moises.domain.interactor.defaultseparationoption.DefaultSeparationOption
import ai.moises.utils.InstallTimeChecker
import ai.moises.utils.tracktimelimitationwarning.TrackTimeLimitationWarningListener
import ai.moises.domain.interactor.finishtrackinginteractor.FinishTrackingInteractorImpl
import ai.moises.domain.interactor.getchordsbuttonstateinteractor.GetChordsButtonStateInteractorImpl
import ai.moises.domain.interactor.getfeatureannouncementinteractor.GetFeatureAnnouncementTooltipInteractor
import ai.moises.domain.interactor.getmetronomebuttonstateinteractor.MetronomeButtonStateInteractor
import ai.moises.domain.interactor.getneedtoshowinstructionsinteractor.GetNeedToShowInstructionsInteractor
import ai.moises.domain.interactor.getpitchbuttonstateinteractor.GetPitchButtonStateInteractorImpl
import ai.moises.domain.interactor.getshouldshowlyricslinteractor.GetShouldShowLyricsInteractor
import ai.moises.domain.interactor.getshouldshowuploadbannerinteractor.GetShouldShowUploadBannerInteractorImpl
import ai.moises.domain.interactor.getuseravailablecreditsflowinteractor.GetUserAvailableCreditsFlowInteractor
import ai.moises.domain.interactor.getuserblockedtrackrolesinteractor.GetUserBlockedTrackRolesInteractorImpl
import ai.moises.domain.interactor.startlyricsoperationinteractor.StartLyricsOperationInteractorImpl
import ai.moises.domain.interactor.syncsectionsinteractor.SyncSectionsInteractorImpl
import ai.moises.domain.model.PlayableTask
import ai.moises.player.playqueue.DelegatingPlayQueue
import ai.moises.ui.AppComponent
import ai.moises.ui.UiComponent
import ai.moises.ui.ComponentFactory
import ai.moises.ui.MixerHostViewModelProvider
import ai.moises.ui.UploadTrackViewModel as UploadTrackViewModelProvider
import ai.moises.ui.uploadtrack.UploadTrackViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ai.moises.ui.selecttracks.SubmitTaskInteractor
import ai.moises.domain.chordtransposer.BasicChordTransposer
import ai.moises.domain.chordtransposer.ExtendedChordTransposer
import adaptinteraction.AdaptInteractionTracker
import ai.moises.data.repository.featureannouncementrepository.FeatureAnnouncementRepository
import ai.moises.data.repository.mixerrepository.MixerRepositoryCallbacks
import ai.moises.data.repository.mixerrepository.MixerRepositoryImpl
import ai.moises.data.repository.playersettings.PlayerSettingsMarker
import ai.moises.data.repository.sectionrepository.SectionRepositoryImpl
import ai.moises.data.repository.taskrepository.TaskMarker
import ai.moises.data.repository.trackrepository.TrackRepositoryImpl
import ai.moises.data.service.local.songsettings.StateServiceHolder
import ai.moises.data.sharedpreferences.datastore.MixerFeatureButtonsDataStore
import ai.moises.data.sharedpreferences.userstore.UserStore
import ai.moises.domain.interactor.shouldshowchordsbadgeinteractor.ShouldShowChordsBadgeInteractor
import ai.moises.domain.interactor.shouldshownewpaywalluxinteractor.GetNewPaywallMobileInteractor
import ai.moises.player.countin.CountInListener
import ai.moises.player.loopsection.LoopSectionOperatorImpl
import ai.moises.player.mixer.controltime.ControlTimeImpl
import ai.moises.player.mixer.operator.MixerOperator
import ai.moises.player.playqueue.operator.QueueOperatorImpl
import ai.moises.tracker.initialmixerstatetracker.InitialMixerStateTracker
import ai.moises.tracker.playbackcontrolstracker.PlaybackControlsTracker
import ai.moises.tracker.playerviewmodetracker.PlayerViewModeDurationTracker
import ai.moises.ui.common.LockedSectionState
import jalletec.MixerFeatureTracker
import tracker.MixerTracker
import trackinteraction.TrackInteractionTracker
import app.datastore.userPreferencesDataStore
import kotlinx.coroutines.Dispatchers
import java.io.File

/**
 * owner must implement MixerHostViewModelProvider when type is 0 and UploadTrackViewModelProvider
 * otherwise. None of the values is checked here, so a mismatch only shows up when a view model is
 * requested.
 */
class MixerHostViewModelFactory(
    val owner: Any,
    val sourceOrQueue: Any?,
    val taskOrName: Any?,
    val mixerSourceOrFile: Any?,
    val type: Int,
) : ViewModelProvider.Factory {

    // Type 0 builds the mixer host view model, any other type the upload track view model
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is never read, so the class that is built depends only on type. The final as
        // T is unchecked under erasure, so asking for a class that does not match type fails
        // later, where the caller uses the result, not inside create.
        return when (type) {
            0 -> {
                val provider = owner as MixerHostViewModelProvider
                // This one Dispatchers.IO value feeds the finish-tracking, metronome-button and
                // section-sync interactors and the feature-buttons data store. It is also passed
                // to MixerHostViewModel in two argument positions.
                val ioDispatcher = Dispatchers.IO
                val viewModelComponent = provider.provider
                // mixerOperator is read through the same viewModelComponent.module expression that
                // the next line stores as componentFactory.
                val mixerOperator = viewModelComponent.module.mixerOperatorProvider.get()
                val componentFactory = viewModelComponent.module
                val playQueueOperator = componentFactory.queueOperatorProvider.get()
                val mixerRepository = componentFactory.mixerRepositoryProvider.get()
                val playerSettingsRepository = componentFactory.playerSettingsRepositoryProvider.get()
                val userRepository = componentFactory.userRepositoryProvider.get()
                val taskRepository = componentFactory.taskRepositoryProvider.get()
                val trackRepository = componentFactory.trackRepositoryProvider.get()
                val mixerAnalytics = componentFactory.mixerFeatureTrackerProvider.get()
                val playerAnalytics = componentFactory.playbackControlsTracker.get()
                val audioDevice = componentFactory.trackInteractionTrackerProvider.get()
                val playerViewModeTracker = componentFactory.playerViewModeDurationTracker.get()
                val trackingSession = componentFactory.uiProvider76.get()
                // Each consumer gets its own get call on a provider. For example,
                // userRepositoryProvider is queried for the view model, here for finish tracking,
                // and again for the chords interactor. Whether these calls return one shared
                // instance is up to the provider, not this code.
                val finishTrackingUserRepository = componentFactory.userRepositoryProvider.get()
                val finishTrackingSession = componentFactory.uiProvider76.get()
                val trackingEvent = componentFactory.adaptInteractionTrackerProvider.get()
                val blockedRolesTrackRepository = componentFactory.trackRepositoryProvider.get()
                // This comes from a factory method on the module rather than from a provider, and
                // its result goes only into the blocked-roles interactor.
                val getHasAccessToMixerPremiumContentInteractor =
                    componentFactory.getHasAccessToMixerPremiumContentInteractor()
                // This has to be built before FinishTrackingInteractorImpl, which takes it as its last
                // argument.
                val getUserBlockedTrackRolesInteractor = GetUserBlockedTrackRolesInteractorImpl(
                    blockedRolesTrackRepository as TrackRepositoryImpl,
                    getHasAccessToMixerPremiumContentInteractor
                )
                // Finish tracking takes the IO dispatcher plus a user repository, a MixerTracker
                // from uiProvider76 and an adapt-interaction tracker. It gets these from separate
                // get calls, not from the userRepository and trackingSession values fetched above
                // for the view model.
                val finishTrackingInteractor = FinishTrackingInteractorImpl(
                    ioDispatcher,
                    finishTrackingUserRepository as UserMarker,
                    finishTrackingSession as MixerTracker,
                    trackingEvent as AdaptInteractionTracker,
                    getUserBlockedTrackRolesInteractor
                )
                val applicationScope = AppComponent.applicationScope()
                val pitchMixerRepository = componentFactory.mixerRepositoryProvider.get()
                val getCurrentSongKeyInteractor = ComponentFactory.getCurrentSongKeyInteractor()
                val pitchPlayableTaskInteractor = componentFactory.getCurrentPlayableTaskInteractor()
                // The basic transposer from chordTransposerProvider is wrapped in an
                // ExtendedChordTransposer, and only the wrapper reaches the pitch interactor.
                val chordTransposer = ExtendedChordTransposer(componentFactory.chordTransposerProvider.get() as BasicChordTransposer)
                // The pitch, metronome and chords button-state interactors each call
                // getCurrentPlayableTaskInteractor for themselves. None of them reuses the
                // currentPlayableTaskInteractor that is fetched later for the view model.
                val getPitchButtonStateInteractor = GetPitchButtonStateInteractorImpl(
                    pitchMixerRepository as MixerRepositoryCallbacks,
                    getCurrentSongKeyInteractor,
                    pitchPlayableTaskInteractor,
                    chordTransposer
                )
                val metronomeMixerRepository = componentFactory.mixerRepositoryProvider.get()
                val metronomeStatusInteractor = componentFactory.getTaskMetronomeStatusInteractor()
                val currentTaskMetronomeInteractor = componentFactory.getCurrentTaskMetronomeInteractor()
                val metronomePlayableTaskInteractor = componentFactory.getCurrentPlayableTaskInteractor()
                // The metronome status and current-metronome interactors used here come from
                // separate calls. The two calls made after the chords interactor go straight to
                // the view model instead.
                val getMetronomeButtonStateInteractor = MetronomeButtonStateInteractor(
                    ioDispatcher,
                    metronomeMixerRepository as MixerRepositoryCallbacks,
                    metronomeStatusInteractor,
                    currentTaskMetronomeInteractor,
                    metronomePlayableTaskInteractor
                )
                val chordsUserRepository = componentFactory.userRepositoryProvider.get()
                val chordsPlayerSettingsRepository = componentFactory.playerSettingsRepositoryProvider.get()
                val chordsPlayableTaskInteractor = componentFactory.getCurrentPlayableTaskInteractor()
                val getChordsButtonStateInteractor = GetChordsButtonStateInteractorImpl(
                    chordsUserRepository as UserMarker,
                    chordsPlayerSettingsRepository as PlayerSettingsMarker,
                    chordsPlayableTaskInteractor
                )
                val getTaskMetronomeStatusInteractor = componentFactory.getTaskMetronomeStatusInteractor()
                val getCurrentTaskMetronomeInteractor = componentFactory.getCurrentTaskMetronomeInteractor()
                val currentPlayableTaskInteractor = componentFactory.getCurrentPlayableTaskInteractor()
                val getOperationStateInteractor = componentFactory.getOperationStateInteractor()
                val startWatchTaskInteractor = componentFactory.startWatchTaskInteractor()
                val songSettingsService = componentFactory.songSettingsServiceProvider.get()
                // activityRetainedComponent supplies the dao and both grid-state interactors.
                // Through its module it also supplies the lyrics, instructions and
                // feature-announcement dependencies below.
                val activityRetainedComponent = viewModelComponent.component
                val dao = UiComponent.createDao(activityRetainedComponent)
                val initialMixerStateTracker = componentFactory.initialMixerStateTracker.get()
                val getPlayableTaskFlowInteractor = componentFactory.getPlayableTaskFlowInteractor()
                val sectionRepository = componentFactory.sectionRepositoryProvider.get()
                val sectionsFeatureConfigRepository = componentFactory.featureConfigRepositoryProvider.get()
                val sectionsPlayableTaskFlowInteractor = componentFactory.getPlayableTaskFlowInteractor()
                // Section sync gets its own section repository, feature-config repository and
                // playable-task flow. The view model receives getPlayableTaskFlowInteractor and
                // featureConfigRepository from other calls.
                val syncSectionsInteractor = SyncSectionsInteractorImpl(
                    sectionRepository as SectionRepositoryImpl,
                    sectionsFeatureConfigRepository as FeatureConfigSource,
                    sectionsPlayableTaskFlowInteractor,
                    ioDispatcher
                )
                val countIn = componentFactory.countInProvider.get()
                val loopSection = componentFactory.loopSectionOperatorProvider.get()
                val userStore = componentFactory.userStoreProvider.get()
                val controlTime = componentFactory.controlTime.get()
                // startTaskAdaptIfNeededInteractor and getUpgradeSeparationEnabledInteractor are
                // built by static ComponentFactory helpers that take componentFactory.
                // getCurrentSongKeyInteractor above is a static call that takes no argument.
                val startTaskAdaptIfNeededInteractor = ComponentFactory.startTaskAdaptIfNeededInteractor(componentFactory)
                val shouldShowNewPaywallUxInteractor = componentFactory.shouldShowNewPaywallUxInteractorProvider.get()
                val playableTaskProcessor = AppComponent.playableTaskProcessor(componentFactory)
                // LockedSectionState is the type whose limitedFeature property
                // LimitedFeaturesCollector sets; the value is cast to it at the constructor call.
                val lockedSectionState = componentFactory.lockedSectionStateProvider.get()
                val getCurrentTaskOperationInteractor = componentFactory.getCurrentTaskOperationInteractor()
                val getFeatureLimitationInteractor = componentFactory.getFeatureLimitationInteractor()
                val getGridStateInteractor = activityRetainedComponent.getGridStateInteractor()
                val featureConfigRepository = componentFactory.featureConfigRepositoryProvider.get()
                // From here on, some dependencies come from the retained component's module
                // instead of componentFactory. For example, the upload-banner interactor uses
                // componentFactory's task repository, while the instructions interactor uses the
                // retained module's.
                val retainedComponentFactory = activityRetainedComponent.module
                val lyricsSongSettingsService = retainedComponentFactory.songSettingsServiceProvider.get()
                val lyricsGridStateInteractor = activityRetainedComponent.getGridStateInteractor()
                // The lyrics interactor takes its song settings service from the retained module,
                // cast to StateServiceHolder, instead of the componentFactory service given to the
                // view model. It also gets a second grid-state interactor of its own.
                val getShouldShowLyricsInteractor = GetShouldShowLyricsInteractor(
                    lyricsSongSettingsService as StateServiceHolder,
                    lyricsGridStateInteractor
                )
                val lyricsTaskRepository = componentFactory.taskRepositoryProvider.get()
                val lyricsStartWatchTaskInteractor = componentFactory.startWatchTaskInteractor()
                val lyricsTaskOperationInteractor = componentFactory.getCurrentTaskOperationInteractor()
                // Starting lyrics uses its own task repository, watch-task interactor and
                // task-operation interactor, each fetched by calls separate from the ones whose
                // results go to the view model.
                val startLyricsOperationInteractor = StartLyricsOperationInteractorImpl(
                    lyricsTaskRepository as TaskMarker,
                    lyricsStartWatchTaskInteractor,
                    lyricsTaskOperationInteractor
                )
                // applicationContextModule.value must be an android Context. Its
                // userPreferencesDataStore extension backs the feature-buttons store, which is
                // also given the IO dispatcher.
                val dataStore = MixerFeatureButtonsDataStore(ioDispatcher, (componentFactory.applicationContextModule.value as android.content.Context).userPreferencesDataStore)
                val bannerTaskRepository = componentFactory.taskRepositoryProvider.get()
                val getShouldShowUploadBannerInteractor = GetShouldShowUploadBannerInteractorImpl(bannerTaskRepository as TaskMarker)
                val instructionsTaskRepository = retainedComponentFactory.taskRepositoryProvider.get()
                val getNeedToShowInstructionsInteractor = GetNeedToShowInstructionsInteractor(instructionsTaskRepository as TaskMarker)
                val featureAnnouncementRepository = retainedComponentFactory.featureAnnouncementRepositoryProvider.get()
                val featureAnnouncementStore = retainedComponentFactory.resourceProvider()
                // The tooltip interactor pairs the retained module's feature-announcement
                // repository with that module's resourceProvider result. The chords-badge path
                // below passes componentFactory's feature-announcement repository straight to the
                // view model instead.
                val getFeatureAnnouncementInteractor = GetFeatureAnnouncementTooltipInteractor(
                    featureAnnouncementRepository as FeatureAnnouncementRepository,
                    featureAnnouncementStore
                )
                val chordsFeatureAnnouncementRepository = componentFactory.featureAnnouncementRepositoryProvider.get()
                val shouldShowChordsBadgeInteractor = componentFactory.shouldShowChordsBadgeInteractor.get()
                val getUpgradeSeparationEnabledInteractor =
                    ComponentFactory.getUpgradeSeparationEnabledInteractor(componentFactory)
                // The three Any values are narrowed only now, after every dependency is built.
                // sourceOrQueue must be a DelegatingPlayQueue, mixerSourceOrFile a MixerSource and
                // taskOrName a PlayableTask, and a null or any other type throws here.
                val playQueue = sourceOrQueue as DelegatingPlayQueue
                val source = mixerSourceOrFile as MixerSource
                val task = taskOrName as PlayableTask
                // Arguments are positional, so their order must match the MixerHostViewModel
                // constructor. Values of the same type, such as the two ioDispatcher arguments,
                // could be swapped without a compile error.
                MixerHostViewModel(
                    ioDispatcher, mixerOperator as MixerOperator, playQueueOperator as QueueOperatorImpl, mixerRepository as MixerRepositoryImpl, playerSettingsRepository as PlayerSettingsMarker,
                    userRepository as UserMarker, taskRepository as TaskMarker, trackRepository as TrackRepositoryImpl, mixerAnalytics as MixerFeatureTracker, playerAnalytics as PlaybackControlsTracker, audioDevice as TrackInteractionTracker,
                    playerViewModeTracker as PlayerViewModeDurationTracker, trackingSession as MixerTracker, finishTrackingInteractor, applicationScope, ioDispatcher,
                    playQueue, task, source, getPitchButtonStateInteractor, getMetronomeButtonStateInteractor,
                    getChordsButtonStateInteractor, getTaskMetronomeStatusInteractor, getCurrentTaskMetronomeInteractor,
                    currentPlayableTaskInteractor, getOperationStateInteractor, startWatchTaskInteractor,
                    songSettingsService as StateServiceHolder, dao, initialMixerStateTracker as InitialMixerStateTracker, getPlayableTaskFlowInteractor,
                    syncSectionsInteractor, countIn as CountInListener, loopSection as LoopSectionOperatorImpl, userStore as UserStore, controlTime as ControlTimeImpl,
                    startTaskAdaptIfNeededInteractor, shouldShowNewPaywallUxInteractor as GetNewPaywallMobileInteractor, playableTaskProcessor,
                    lockedSectionState as LockedSectionState, getCurrentTaskOperationInteractor, getFeatureLimitationInteractor,
                    getGridStateInteractor, featureConfigRepository as FeatureConfigSource, getShouldShowLyricsInteractor,
                    startLyricsOperationInteractor, dataStore as MixerFeatureButtonsDataStore, getShouldShowUploadBannerInteractor,
                    getNeedToShowInstructionsInteractor, getFeatureAnnouncementInteractor,
                    chordsFeatureAnnouncementRepository as FeatureAnnouncementRepository, shouldShowChordsBadgeInteractor as ShouldShowChordsBadgeInteractor,
                    getUpgradeSeparationEnabledInteractor
                ) as T
            }
            else -> {
                // owner is cast to UploadTrackViewModelProvider, the alias for
                // ai.moises.ui.UploadTrackViewModel, which is a different type from the
                // uploadtrack UploadTrackViewModel built below. Unlike type 0, this branch casts
                // each provider output at the point where it is fetched.
                val viewModelComponent = (owner as UploadTrackViewModelProvider).provider
                val utils = viewModelComponent.module.installTimeChecker.get() as InstallTimeChecker
                val componentFactory = viewModelComponent.module
                val trackTimeLimitationWarning = componentFactory.trackTimeLimitationWarningProvider.get() as TrackTimeLimitationWarningListener
                val defaultSeparationOptionInteractor = componentFactory.defaultSeparationOptionInteractor.get() as DefaultSeparationOption
                val creditsUserRepository = componentFactory.userRepositoryProvider.get() as UserMarker
                // The credits-flow interactor and the view model each get their own
                // userRepositoryProvider call.
                val getUserAvailableCreditsFlowInteractor = GetUserAvailableCreditsFlowInteractor(creditsUserRepository)
                val featureConfigRepository = componentFactory.featureConfigRepositoryProvider.get() as FeatureConfigSource
                // SubmitTaskInteractor is built directly from the application context rather than
                // from a provider, so applicationContextModule.value must be an android Context.
                val uploadTrackValue = SubmitTaskInteractor(componentFactory.applicationContextModule.value as android.content.Context)
                val userRepository = componentFactory.userRepositoryProvider.get() as UserMarker
                val uploadRepository = componentFactory.uploadRepository()
                // The latest-uploads use case wraps the module's uploadRepository result, which is
                // the only input in this branch that comes from a module method instead of a
                // provider or the context.
                val getLatestUploadsUseCase = GetLatestUploadsStateUseCaseImpl(uploadRepository)
                // Name, file and source may each be null.
                val name = taskOrName as String?
                val file = mixerSourceOrFile as File?
                val source = sourceOrQueue as UploadSource?
                UploadTrackViewModel(
                    source, name, file, utils, trackTimeLimitationWarning, defaultSeparationOptionInteractor,
                    getUserAvailableCreditsFlowInteractor, featureConfigRepository, uploadTrackValue,
                    userRepository, getLatestUploadsUseCase
                ) as T
            }
        }
    }
}
