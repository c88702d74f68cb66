/*
 * Creates the view model chosen by an integer code whenever a ViewModelProvider asks for one.
 * create switches on the kind code and casts the component field to the type that branch expects.
 * It then pulls dependencies from that object's module providers or from static helpers on
 * AppComponent, UiComponent and ComponentFactory, casts the argument field to the branch's own
 * type and calls the view model constructor. The three fields are fixed at construction, so one
 * factory instance always builds the same kind. The code, the component type and the argument type
 * must agree, and the requested class is never consulted; a mismatch throws at the first failing
 * cast.
 */
package ai.moises.ui.common.paywalldialog

import ai.moises.data.model.ExportRequest
import ai.moises.data.model.FeatureAnnouncement
import ai.moises.data.model.Task
import ai.moises.data.repository.beatschordsrepository.BeatsChordsRepository
import ai.moises.data.repository.featureannouncementrepository.FeatureAnnouncementRepository
import ai.moises.data.repository.featureconfigrepository.FeatureConfigRepositoryImpl
import ai.moises.data.repository.featureconfigrepository.FeatureConfigSource
import ai.moises.data.repository.instrumentskillrepository.InstrumentSkillRepositoryImpl
import ai.moises.data.repository.mixerrepository.MixerRepositoryCallbacks
import ai.moises.data.repository.mixerrepository.MixerRepositoryImpl
import ai.moises.data.repository.playersettings.PlayerSettingsMarker
import ai.moises.data.repository.playlistrepository.PlaylistRepositoryContract
import ai.moises.data.repository.sectionrepository.SectionRepositoryImpl
import ai.moises.data.repository.setlistmemberrepository.SetlistMemberRepository
import ai.moises.data.repository.taskrepository.TaskMarker
import ai.moises.data.repository.timepaywallrepository.TimePaywallRepository
import ai.moises.data.repository.trackrepository.TrackRepositoryImpl
import ai.moises.data.repository.userrepository.UserMarker
import ai.moises.data.service.local.songsettings.StateServiceHolder
import ai.moises.data.sharedpreferences.userstore.UserStore
import ai.moises.domain.interactor.FetchPlayableTracks
import ai.moises.domain.interactor.assertsubscriptionmanagementinteractor.AssertSubscriptionManagementInteractor
import ai.moises.domain.interactor.downloadtracksinteractor.DownloadCurrentOperationTracksInteractorImpl
import ai.moises.domain.interactor.getcampaigninteractor.GetCampaignInteractor
import ai.moises.domain.interactor.getcapopitchinteractor.GetCapoPitchInteractorImpl
import ai.moises.domain.interactor.getchordsstateinteractor.GetChordsStateInteractorImpl
import ai.moises.domain.interactor.getcurrentasktracksstatesinteractor.GetTaskTrackControlStatesInteractorImpl
import ai.moises.domain.interactor.getshouldshowlyricslinteractor.GetShouldShowLyricsInteractor
import ai.moises.domain.interactor.getuserblockedtrackrolesinteractor.GetUserBlockedTrackRolesInteractorImpl
import ai.moises.domain.interactor.refreshsetlistinteractor.RefreshSetlistInteractor
import ai.moises.domain.interactor.shouldshownewpaywalluxinteractor.GetNewPaywallMobileInteractor
import ai.moises.domain.interactor.startlyricsoperationinteractor.StartLyricsOperationInteractorImpl
import ai.moises.domain.interactor.toggletrackisactivatedinteractor.ToggleTrackIsActivatedInteractorImpl
import ai.moises.domain.model.PlayableTask
import ai.moises.domain.model.Playlist
import ai.moises.domain.playlistusubscriber.PlaylistUnsubscriber
import ai.moises.player.countin.CountInListener
import ai.moises.player.mixer.operator.MixerOperator
import ai.moises.ui.AppComponent
import ai.moises.ui.DialogDependencies
import ai.moises.ui.ExportOptionSelectorComponent
import ai.moises.ui.FeatureAnnouncementComponent
import ai.moises.ui.InviteDeniedViewModelFactory
import ai.moises.ui.JoinPlaylistComponent
import ai.moises.ui.MixerLoadingDelegate
import ai.moises.ui.MixerLyricsDelegate
import ai.moises.ui.MixerViewModelFactory
import ai.moises.ui.PaywallDialogComponent
import ai.moises.ui.SectionLabelSuggestionHelper
import ai.moises.ui.UiComponent
import ai.moises.ui.UserSkillsDelegate
import ai.moises.ui.exportoptionselector.ExportOptionSelectorViewModel
import ai.moises.ui.featureannouncement.FeatureAnnouncementViewModel
import ai.moises.ui.invitedenied.InviteDeniedReason
import ai.moises.ui.invitedenied.InviteDeniedViewModel
import ai.moises.ui.joinplaylist.JoinPlaylistViewModel
import ai.moises.ui.leaveplaylist.LeavePlaylistViewModel
import ai.moises.ui.mixer.MixerViewModel
import ai.moises.ui.mixer.loading.MixerLoadingViewModel
import ai.moises.ui.mixerlyrics.MixerLyricsViewModel
import ai.moises.ui.sectionlabelsuggestion.SectionLabelSuggestionViewModel
import ai.moises.ui.sectionlabelsuggestion.SelectedSuggestion
import ai.moises.ui.userskills.UserSkillsViewModel
import ai.moises.domain.interactor.settrackvolumeinteractor.SetTrackVolumeInteractorImpl
import ai.moises.ui.ComponentFactory
import ai.moises.ui.common.LockedSectionState
import capotracker.CapoTracker
import jalletec.MixerFeatureTracker
import trackinteraction.TrackInteractionTracker
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import checks.Checks
import ai.moises.domain.chordtransposer.BasicChordTransposer
import ai.moises.domain.chordtransposer.ExtendedChordTransposer
import kotlinx.coroutines.Dispatchers
import ai.moises.domain.interactor.getlyricslanguagesinteractor.GetLyricsLanguagesInteractorImpl
/**
 * Builds the view models that take an argument besides their injected dependencies.
 * [kind] selects the view model, [modalType] holds its component and [dependencies]
 * the argument handed to it.
 */
class ViewModelFactory(
    val kind: Int,
    val modalType: Any?,
    val dependencies: Any?
) : ViewModelProvider.Factory {
    /**
     * Every branch value is cast to T at the end, and with T erased this cast cannot fail inside
     * create, so a kind that does not match modelClass throws ClassCastException only where the
     * caller uses the result as that class.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (kind) {
        // Kind 0: the campaign interactor and the resource provider both come from
        // componentProvider.module, and PaywallDialogViewModel starts its campaign lookup as soon
        // as it is constructed here.
        KIND_PAYWALL_DIALOG_VIEW_MODEL -> {
            val componentProvider = (this.modalType as PaywallDialogComponent).componentProvider
            // get() is cast to GetCampaignInteractor, so a binding of another type throws
            // ClassCastException at this line, before any view model exists.
            val getCampaignInteractor = componentProvider.module.getCampaignInteractor.get() as GetCampaignInteractor
            val resourceProvider = componentProvider.module.resourceProvider()
            // The nullable cast lets a missing modal type through; PaywallDialogViewModel then
            // shows the premium message, since only an offering tier of Pro selects the pro text.
            val modalType = this.dependencies as PaywallModalType?

            PaywallDialogViewModel(
                modalType = modalType,
                getCampaignInteractor = getCampaignInteractor,
                resourceProvider = resourceProvider
            )
        }

        // Kind 1: only the ExportRequest is passed on, but the component field must still be an
        // ExportOptionSelectorComponent, otherwise the cast on the next line throws.
        KIND_EXPORT_OPTION_SELECTOR_VIEW_MODEL -> {
            this.modalType as ExportOptionSelectorComponent
            ExportOptionSelectorViewModel(this.dependencies as ExportRequest)
        }

        // Kind 2: the repository comes from the component's module provider and the announcement
        // from the argument field.
        KIND_FEATURE_ANNOUNCEMENT_VIEW_MODEL -> {
            val repository = (this.modalType as FeatureAnnouncementComponent)
                .componentProvider
                .module
                .featureAnnouncementRepositoryProvider
                .get() as FeatureAnnouncementRepository
            // This is a non-null cast, so a null argument fails here even though the repository
            // was already fetched.
            val announcement = this.dependencies as FeatureAnnouncement

            FeatureAnnouncementViewModel(announcement, repository)
        }

        // Kind 3: the delegate supplies only the resource provider, and the reason must be a
        // non-null InviteDeniedReason.
        KIND_INVITE_DENIED_VIEW_MODEL -> {
            val resourceProvider = (this.modalType as InviteDeniedViewModelFactory)
                .provider
                .module
                .resourceProvider()
            val reason = this.dependencies as InviteDeniedReason

            InviteDeniedViewModel(reason, resourceProvider)
        }

        // Kind 4: the repository handed straight to the view model comes from
        // componentProvider.module, while both refresh interactors below take theirs from
        // componentProvider.component.module.
        KIND_JOIN_PLAYLIST_VIEW_MODEL -> {
            val componentProvider = (this.modalType as JoinPlaylistComponent).componentProvider
            val resourceProvider = componentProvider.module.resourceProvider()
            val playlistRepository = componentProvider.module.playlistRepositoryProvider.get() as PlaylistRepositoryContract
            val uiComponent = componentProvider.component
            // Constructed directly around a fresh get() from the UI module's playlist provider
            // rather than obtained from a provider.
            val refreshPlaylistInteractor =
                ai.moises.ui.playlist.playlistslist.RefreshPlaylistInteractor(uiComponent.module.playlistRepositoryProvider.get() as PlaylistRepositoryContract)
            val module = uiComponent.module
            // Pairs the UI module's playlist repository with the SetlistMemberRepository bound to
            // uiProvider43; the cast fails if that binding has another type.
            val refreshSetlistInteractor = RefreshSetlistInteractor(
                (module.playlistRepositoryProvider.get() as PlaylistRepositoryContract),
                (module.uiProvider43.get() as SetlistMemberRepository)
            )
            // Read only after all of the dependencies above are built, so a null Playlist fails
            // this cast at the end.
            val playlist = this.dependencies as Playlist

            JoinPlaylistViewModel(
                playlist,
                resourceProvider,
                playlistRepository,
                refreshPlaylistInteractor,
                refreshSetlistInteractor
            )
        }

        // Kind 5: one dependency, the playlist unsubscriber, plus the Playlist to leave from the
        // argument field.
        KIND_LEAVE_PLAYLIST_VIEW_MODEL -> {
            val playlistUnsubscriber = (this.modalType as DialogDependencies)
                .provider
                .module
                .playlistUnsubscriberProvider
                .get() as PlaylistUnsubscriber
            val playlist = this.dependencies as Playlist

            LeavePlaylistViewModel(playlist, playlistUnsubscriber)
        }

        // Kind 6: most dependencies come from componentProvider.module, several interactors are
        // assembled inline, and all are passed positionally to MixerViewModel, so the argument
        // order below must follow its constructor's parameter order exactly.
        KIND_MIXER_VIEW_MODEL -> {
            val component = this.modalType as MixerViewModelFactory
            // The same dispatcher is handed to the view model and to several of its interactors
            val dispatcher = Dispatchers.IO
            // checkNotNull is applied here and again before each interactor that takes the
            // dispatcher; the value is the same Dispatchers.IO object every time.
            Checks.checkNotNull(dispatcher)
            val componentProvider = component.provider
            val playerSettingsRepository = componentProvider.module.playerSettingsRepositoryProvider.get() as PlayerSettingsMarker
            val module = componentProvider.module
            val mixerRepository = module.mixerRepositoryProvider.get() as MixerRepositoryCallbacks
            val taskRepository = module.taskRepositoryProvider.get() as TaskMarker
            val userRepository = module.userRepositoryProvider.get() as UserMarker
            val mixerOperator = module.mixerOperatorProvider.get() as MixerOperator
            val featureConfigRepository = module.featureConfigRepositoryProvider.get() as FeatureConfigSource
            val mixerFeatureTracker = module.mixerFeatureTrackerProvider.get() as MixerFeatureTracker
            val trackInteractionTracker = module.trackInteractionTrackerProvider.get() as TrackInteractionTracker
            val capoTracker = module.capoTrackerProvider.get() as CapoTracker
            // The view model's own scope; the download interactor below gets a second scope from a
            // separate call.
            val scope = AppComponent.newCoroutineScope()
            // This beat chords interactor goes straight to the view model, while
            // GetChordsStateInteractorImpl below gets one from its own call.
            val beatChordsInteractor = module.getBeatChordsByTypeInteractor()
            // Assembles track control states from the user and mixer repositories, the blocked
            // track roles (track repository plus premium-content access) and the new-paywall flag,
            // with the IO dispatcher as the first argument.
            val getTaskTrackControlStatesInteractor = GetTaskTrackControlStatesInteractorImpl(
                dispatcher,
                (module.userRepositoryProvider.get() as UserMarker),
                (module.mixerRepositoryProvider.get() as MixerRepositoryCallbacks),
                GetUserBlockedTrackRolesInteractorImpl(
                    (module.trackRepositoryProvider.get() as TrackRepositoryImpl),
                    module.getHasAccessToMixerPremiumContentInteractor()
                ),
                (module.shouldShowNewPaywallUxInteractorProvider.get() as GetNewPaywallMobileInteractor)
            )
            // DoubleCheck.lazy wraps the provider so the volume interactor is created on the first
            // get() of the Lazy and the same instance is returned on every later get().
            val currentTask = dagger.internal.DoubleCheck.lazy(module.setTrackVolumeInteractorProvider) as dagger.Lazy<SetTrackVolumeInteractorImpl>
            // Toggling a track combines the mixer operator, the attached track ids and the mixer
            // repository.
            val toggleTrackIsActivatedInteractor = ToggleTrackIsActivatedInteractorImpl(
                (module.mixerOperatorProvider.get() as MixerOperator),
                module.getAttachedTrackIdsInteractor(),
                (module.mixerRepositoryProvider.get() as MixerRepositoryCallbacks)
            )
            // The song key interactor comes from a static helper on AppComponent, not from the
            // module.
            val getCurrentSongKeyInteractor = AppComponent.getCurrentSongKeyInteractor()
            val preferencesStore = module.trackDurationPreferences()
            // This helper takes the module explicitly, unlike the argument-less helper two lines
            // up.
            val startTaskAdaptIfNeededInteractor = AppComponent.startTaskAdaptIfNeededInteractor(module)
            val triggerTaskReprocessInteractor = module.triggerTaskReprocessInteractor()
            val startWatchTaskInteractor = module.startWatchTaskInteractor()
            // A separate scope for track downloads, handed to the download interactor rather than
            // to the view model.
            val downloadScope = AppComponent.newCoroutineScope()
            Checks.checkNotNull(dispatcher)
            // Downloads the current operation's tracks using its own scope and the IO dispatcher,
            // with the track repository, a cached-operation check and the task repository adapter.
            val downloadCurrentOperationTracksInteractor = DownloadCurrentOperationTracksInteractorImpl(
                downloadScope,
                dispatcher,
                (module.trackRepositoryProvider.get() as TrackRepositoryImpl),
                module.getIsOperationCachedInteractor(),
                module.taskRepositoryAdapter()
            )
            val getCurrentPlayableTaskInteractor = module.getCurrentPlayableTaskInteractor()
            val userStore = module.userStoreProvider.get() as UserStore
            val sectionRepository = module.sectionRepositoryProvider.get() as SectionRepositoryImpl
            val countInListener = module.countInListenerProvider.get() as CountInListener
            // Chords state combines the playable task flow, beat chords, song key, an
            // ExtendedChordTransposer wrapping the bound BasicChordTransposer, the mixer operator,
            // selected sections and capo pitch; the capo lookup casts to MixerRepositoryImpl and
            // FeatureConfigRepositoryImpl, so those bindings must be these classes or subclasses
            // of them.
            val getChordsState = GetChordsStateInteractorImpl(
                module.getPlayableTaskFlowInteractor(),
                module.getBeatChordsByTypeInteractor(),
                AppComponent.getCurrentSongKeyInteractor(),
                ExtendedChordTransposer(module.chordTransposerProvider.get() as BasicChordTransposer),
                (module.mixerOperatorProvider.get() as MixerOperator),
                module.getSelectedSectionsInteractor(),
                GetCapoPitchInteractorImpl(
                    (module.mixerRepositoryProvider.get() as MixerRepositoryImpl),
                    (module.featureConfigRepositoryProvider.get() as FeatureConfigRepositoryImpl)
                )
            )
            // Read from the same provider already used inside the track control states interactor
            // above.
            val shouldShowNewPaywallInteractor = module.shouldShowNewPaywallUxInteractorProvider.get() as GetNewPaywallMobileInteractor
            val lockedSectionState = module.lockedSectionStateProvider.get() as LockedSectionState
            // From here on some dependencies come from the inner UI component and its module
            // instead of componentProvider.module.
            val uiComponent = componentProvider.component
            Checks.checkNotNull(dispatcher)
            val uiModule = uiComponent.module
            // Receives the IO dispatcher and a user repository from the UI module, not from the
            // outer module that supplied userRepository above.
            val assertSubscriptionManagementInteractor = AssertSubscriptionManagementInteractor(
                dispatcher,
                (uiModule.userRepositoryProvider.get() as UserMarker)
            )
            val getTimePaywallMetadataInteractor = module.getTimePaywallMetadataInteractor()
            val resourceProvider = module.resourceProvider()
            val timePaywallRepository = module.timePaywallRepositoryProvider.get() as TimePaywallRepository
            // Compass and grid state come from the UI component; getGridStateInteractor is called
            // again inside GetShouldShowLyricsInteractor, so the view model and that interactor
            // each get their own call's result.
            val getCompassesState = uiComponent.createCompassesStateInteractor()
            val getGridState = uiComponent.getGridStateInteractor()
            val getShouldShowLyricsInteractor = GetShouldShowLyricsInteractor(
                (uiModule.songSettingsProvider.get() as StateServiceHolder),
                uiComponent.getGridStateInteractor()
            )
            val beatsChordsRepository = module.beatsChordsRepositoryProvider.get() as BeatsChordsRepository
            val dispatcherProvider = ComponentFactory.createPlaybackStyleProvider(module)
            val chordNotationRepository = module.chordNotationRepository()
            val getUpgradeSeparationEnabledInteractor = AppComponent.getUpgradeSeparationEnabledInteractor(module)
            // The PlayableTask is read only after every dependency above has been built, so a null
            // or wrong argument throws here after all that work.
            val playableTask = this.dependencies as PlayableTask

            // All 41 arguments are positional: the dispatcher fills slots 1 and 12, with the scope
            // in slot 11 and playableTask in slot 13.
            MixerViewModel(
                dispatcher,
                playerSettingsRepository,
                mixerRepository,
                taskRepository,
                userRepository,
                mixerOperator,
                featureConfigRepository,
                mixerFeatureTracker as MixerFeatureTracker,
                trackInteractionTracker as TrackInteractionTracker,
                capoTracker as CapoTracker,
                scope,
                dispatcher,
                playableTask,
                beatChordsInteractor,
                getTaskTrackControlStatesInteractor,
                currentTask as dagger.Lazy<SetTrackVolumeInteractorImpl>,
                toggleTrackIsActivatedInteractor,
                getCurrentSongKeyInteractor,
                preferencesStore,
                startTaskAdaptIfNeededInteractor,
                triggerTaskReprocessInteractor,
                startWatchTaskInteractor,
                downloadCurrentOperationTracksInteractor,
                getCurrentPlayableTaskInteractor,
                userStore,
                sectionRepository,
                countInListener,
                getChordsState,
                shouldShowNewPaywallInteractor,
                lockedSectionState as LockedSectionState,
                assertSubscriptionManagementInteractor,
                getTimePaywallMetadataInteractor,
                resourceProvider,
                timePaywallRepository,
                getCompassesState,
                getGridState,
                getShouldShowLyricsInteractor,
                beatsChordsRepository,
                ComponentFactory.createPlaybackStyleProvider(module),
                chordNotationRepository,
                getUpgradeSeparationEnabledInteractor
            )
        }

        // Kind 7: FetchPlayableTracks and the view model each receive a track repository and a
        // current-operation interactor, obtained through separate calls on the same module.
        KIND_MIXER_LOADING_VIEW_MODEL -> {
            val componentProvider = (this.modalType as MixerLoadingDelegate).provider
            val module = componentProvider.module
            val fetchPlayableTracks = FetchPlayableTracks(
                (module.trackRepositoryProvider.get() as TrackRepositoryImpl),
                module.getCurrentTaskOperationInteractor(),
                (module.taskRepositoryProvider.get() as TaskMarker)
            )
            // The same module object as above, read again through componentProvider.
            val loadingModule = componentProvider.module
            val trackRepository = loadingModule.trackRepositoryProvider.get() as TrackRepositoryImpl
            val currentTaskOperationInteractor = loadingModule.getCurrentTaskOperationInteractor()
            val resourceProvider = loadingModule.resourceProvider()
            val playableTaskProcessor = loadingModule.playableTaskProcessor()
            // The Task to load, required to be non-null.
            val task = this.dependencies as Task

            MixerLoadingViewModel(
                task,
                fetchPlayableTracks,
                trackRepository,
                currentTaskOperationInteractor,
                resourceProvider,
                playableTaskProcessor
            )
        }

        // Kind 8: dependencies come from componentProvider.module, except the DAO, which a static
        // factory builds from the inner UI component.
        KIND_MIXER_LYRICS_VIEW_MODEL -> {
            val component = this.modalType as MixerLyricsDelegate
            // The main dispatcher, passed to two parameters below: the view model sets its LiveData
            // values from the coroutines it launches on it.
            val dispatcher = Dispatchers.Main
            Checks.checkNotNull(dispatcher)
            val componentProvider = component.provider
            val mixerOperator = componentProvider.module.mixerOperatorProvider.get() as MixerOperator
            val module = componentProvider.module
            val featureConfigRepository = module.featureConfigRepositoryProvider.get() as FeatureConfigSource
            val dao = UiComponent.createDao(componentProvider.component)
            // Starts a lyrics operation using the task repository, the task watcher and the
            // current-operation lookup.
            val startLyricsOperationInteractor = StartLyricsOperationInteractorImpl(
                (module.taskRepositoryProvider.get() as TaskMarker),
                module.startWatchTaskInteractor(),
                module.getCurrentTaskOperationInteractor()
            )
            // A scope from a fresh call, separate from any scope made for other kinds.
            val scope = AppComponent.newCoroutineScope()
            val getCurrentPlayableTaskInteractor = module.getCurrentPlayableTaskInteractor()
            val shouldShowNewPaywallInteractor = module.shouldShowNewPaywallUxInteractorProvider.get() as GetNewPaywallMobileInteractor
            val getLyricsLanguagesInteractor = module.getLyricsLanguagesInteractorProvider.get() as GetLyricsLanguagesInteractorImpl
            val lockedSectionState = module.lockedSectionStateProvider.get() as LockedSectionState
            // The lyrics id must be a non-null String; any other argument throws at this cast.
            val lyricsId = this.dependencies as String

            // The dispatcher goes into the second and eighth slots, with the scope in the seventh.
            MixerLyricsViewModel(
                lyricsId,
                dispatcher,
                mixerOperator,
                featureConfigRepository,
                dao,
                startLyricsOperationInteractor,
                scope,
                dispatcher,
                getCurrentPlayableTaskInteractor,
                shouldShowNewPaywallInteractor,
                getLyricsLanguagesInteractor,
                lockedSectionState
            )
        }

        // Kind 9: only a resource provider from the helper, plus the SelectedSuggestion from the
        // argument field.
        KIND_SECTION_LABEL_SUGGESTION_VIEW_MODEL -> {
            val resourceProvider = (this.modalType as SectionLabelSuggestionHelper)
                .provider
                .module
                .resourceProvider()
            val selectedSuggestion = this.dependencies as SelectedSuggestion

            SectionLabelSuggestionViewModel(selectedSuggestion, resourceProvider)
        }

        else -> {
            // The nullable cast accepts null and the elvis operator turns it into false: null
            // gives false, true gives true, and a non-Boolean argument still throws.
            val isSinger = this.dependencies as Boolean? ?: false
            // Any kind outside 0 to 9 reaches this branch, so [modalType] must then be a
            // UserSkillsDelegate or this cast throws.
            val componentProvider = (this.modalType as UserSkillsDelegate).provider
            // Both repositories come from the delegate's provider module; the instrument skill
            // binding must be InstrumentSkillRepositoryImpl.
            val instrumentSkillRepository = componentProvider.module.instrumentSkillRepositoryProvider.get() as InstrumentSkillRepositoryImpl
            val userRepository = componentProvider.module.userRepositoryProvider.get() as UserMarker

            UserSkillsViewModel(isSinger, instrumentSkillRepository, userRepository)
        }
    } as T

    /**
     * Codes read by create, where each constant selects the branch to build.
     */
    companion object {
        /**
         * With this kind the component must be a PaywallDialogComponent and the argument a
         * PaywallModalType or null.
         */
        const val KIND_PAYWALL_DIALOG_VIEW_MODEL = 0

        /**
         * Needs an ExportOptionSelectorComponent and a non-null ExportRequest.
         */
        const val KIND_EXPORT_OPTION_SELECTOR_VIEW_MODEL = 1

        /**
         * Needs a FeatureAnnouncementComponent and a FeatureAnnouncement.
         */
        const val KIND_FEATURE_ANNOUNCEMENT_VIEW_MODEL = 2

        /**
         * Needs an InviteDeniedViewModelFactory and an InviteDeniedReason.
         */
        const val KIND_INVITE_DENIED_VIEW_MODEL = 3

        /**
         * Needs a JoinPlaylistComponent and the Playlist to join.
         */
        const val KIND_JOIN_PLAYLIST_VIEW_MODEL = 4

        /**
         * Needs DialogDependencies and the Playlist to leave.
         */
        const val KIND_LEAVE_PLAYLIST_VIEW_MODEL = 5

        /**
         * Needs a MixerViewModelFactory and a PlayableTask.
         */
        const val KIND_MIXER_VIEW_MODEL = 6

        /**
         * Needs a MixerLoadingDelegate and a Task.
         */
        const val KIND_MIXER_LOADING_VIEW_MODEL = 7

        /**
         * Needs a MixerLyricsDelegate and the lyrics id String.
         */
        const val KIND_MIXER_LYRICS_VIEW_MODEL = 8

        /**
         * Needs a SectionLabelSuggestionHelper and a SelectedSuggestion; any other code, such as
         * 10 or -1, builds UserSkillsViewModel.
         */
        const val KIND_SECTION_LABEL_SUGGESTION_VIEW_MODEL = 9
    }
}
