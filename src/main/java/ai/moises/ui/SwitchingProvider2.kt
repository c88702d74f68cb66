/*
 * Builds one object per call from an integer id. get() switches on providerId; ids 0 to 74
 * construct view models and 75 to 80 construct binding objects that receive this provider.
 * Branches pull shared dependencies from the ComponentFactory's providers and accessors. Some
 * nested interactors draw on the InteractorComponent's appComponent. Only the three video-player
 * branches read the VideoPlayerComponent. Many interactors and repositories are assembled inline,
 * per call, before the view model that wraps them, and any id outside 0 to 80 throws
 * AssertionError.
 */
package ai.moises.ui

import ai.moises.ui.playlist.playlistslist.RefreshPlaylistInteractor
import ai.moises.domain.interactor.getcountininteractor.GetCountInInteractor
import android.app.Application
import calladapter.RepositoryCallAdapter
import capotracker.CapoTracker
import changeinteraction.ChangeInteractionTracker
import dagger.internal.Preconditions
import dagger.internal.Provider
import ai.moises.domain.processor.deeplinkprocessor.BrowserDeepLinkProcessor
import app.util.MultiDispatch
import app.util.TaggedHolder
import cyleno.DeletePlaylistsInteractor
import skillsandgoals.TriggerSkillsAndGoalsOnBoardingABTestInteractor
import app.helpers.AppUtils
import kotlinx.coroutines.Dispatchers
import ai.moises.domain.processor.playlistprocessor.PlaylistProcessor
import jalletec.MixerFeatureTracker
import ai.moises.tracker.playbackcontrolstracker.PlaybackControlsTracker
import ai.moises.domain.chordtransposer.BasicChordTransposer
import ai.moises.domain.chordtransposer.ExtendedChordTransposer
import app.support.AppSupport
import ai.moises.domain.interactor.taskcreation.CreateTaskValidation
import trackinteraction.TrackInteractionTracker
import app.upload.UploadCleanup
import app.upload.inmemory.InMemoryUploadCreator
import app.user.UserRepositoryHolder
import ai.moises.data.voicestudio.data.datasource.VoiceStudioService
import ai.moises.data.dataupdate.task.TaskDataUpdate
import ai.moises.data.migration.MigrationRunner
import ai.moises.data.remoteconfig.RemoteConfigFlags
import ai.moises.data.repository.userrepository.UserMarker
import ai.moises.data.repository.taskrepository.TaskMarker
import ai.moises.data.repository.playlistrepository.PlaylistRepositoryContract
import ai.moises.data.repository.playlistrepository.PlaylistRepositoryImpl
import ai.moises.data.repository.playlistrepository.PlaylistLocalServiceWrapper
import ai.moises.data.repository.playlistrepository.PlaylistRemoteServiceWrapper
import ai.moises.data.repository.mixerrepository.MixerRepositoryCallbacks
import ai.moises.data.repository.mixerrepository.MixerRepositoryObserver
import ai.moises.data.repository.notificationrepository.NotificationEventMarker
import ai.moises.data.repository.playersettings.PlayerSettingsMarker
import ai.moises.data.repository.beatschordsrepository.BeatsChordsRepository
import ai.moises.data.repository.chordlevelrepository.ChordLevelRemoteDataSource
import ai.moises.data.repository.chordlevelrepository.ChordLevelRepositoryImpl
import ai.moises.data.repository.sectionrepository.SectionRepositoryImpl
import ai.moises.data.repository.trackrepository.TrackRepositoryImpl
import ai.moises.data.repository.featureslimitationrepository.FeaturesLimitationRepositoryImpl
import ai.moises.data.repository.featureannouncementrepository.FeatureAnnouncementRepository
import ai.moises.data.repository.goalrepository.GoalRepositoryImpl
import ai.moises.data.repository.instrumentskillrepository.InstrumentSkillRepositoryImpl
import ai.moises.data.repository.campaignrepository.CampaignRepositoryImpl
import ai.moises.data.repository.featureconfigrepository.FeatureConfigSource
import ai.moises.data.service.local.songsettings.ChordLevelWriter
import ai.moises.data.service.local.songsettings.StateServiceHolder
import ai.moises.data.sharedpreferences.AppSharedPreferences
import ai.moises.data.sharedpreferences.datastore.CapoDataStore
import ai.moises.data.sharedpreferences.datastore.SetlistDataStore
import ai.moises.data.sharedpreferences.userstore.UserStore
import ai.moises.data.voicestudio.data.datasource.VoiceStudioRemoteDataSource
import ai.moises.data.voicestudio.data.repository.VoiceStudioRepository
import ai.moises.business.voicestudio.usecase.GetVoiceConversionsUseCase
import ai.moises.business.upload.usecase.getlatestuploadsusecase.GetLatestUploadsStateUseCaseImpl
import ai.moises.auth.authmanager.AuthManagerImpl
import ai.moises.api.graphql.ApolloManager
import ai.moises.domain.processor.deeplinkprocessor.GridChordsDeepLinkProcessor
import ai.moises.domain.processor.deeplinkprocessor.GroupInviteDeepLinkProcessor
import ai.moises.domain.processor.deeplinkprocessor.MixerDeeplinkProcessor
import ai.moises.domain.processor.deeplinkprocessor.PlaylistDeepLinkProcessor
import ai.moises.domain.processor.deeplinkprocessor.PricingDeepLinkProcessor
import ai.moises.domain.processor.deeplinkprocessor.SetlistInviteDeeplinkProcessor
import ai.moises.domain.processor.deeplinkprocessor.ValidationDeepLinkProcessor
import ai.moises.domain.interactor.GetSectionStatusInteractor
import ai.moises.domain.interactor.applysongupgradeinteractor.ApplySongUpgradeInteractorImpl
import ai.moises.domain.interactor.bannerspriorityinteractor.BannersPriorityInteractor
import ai.moises.domain.interactor.canceluploadinteractor.CancelUploadInteractor
import ai.moises.domain.interactor.defaultseparationoption.DefaultSeparationOption
import ai.moises.domain.interactor.downloadtracksinteractor.DownloadCurrentOperationTracksInteractorImpl
import ai.moises.domain.interactor.enablecollaborativenotification.EnableCollaborativeNotificationImpl
import ai.moises.domain.interactor.enablemarketingemailifneededinteractor.EnableEmailMarketingIfNeededInteractor
import ai.moises.domain.interactor.enablepushnotifications.EnablePushNotificationImpl
import ai.moises.domain.interactor.featureannouncementinteractor.GetFeatureAnnouncementInteractor
import ai.moises.domain.interactor.featurereleaseinteractor.FeatureReleaseInteractor
import ai.moises.domain.interactor.getFairUsageFormUrl.GetFairUsageFormUrlInteractorImpl
import ai.moises.domain.interactor.getavailableseparationoptions.GetAvailableSeparationOptionsInteractorImpl
import ai.moises.domain.interactor.getcampaigninteractor.GetCampaignInteractor
import ai.moises.domain.interactor.getchordgriddeeplinksonginteractor.GetChordGridDeepLinkSongInteractorImpl
import ai.moises.domain.interactor.getcurrentbeatspathinteractor.GetCurrentBeatsPathInteractorImpl
import ai.moises.domain.interactor.getfeatureannouncementinteractor.GetFeatureAnnouncementTooltipInteractor
import ai.moises.domain.interactor.gethaspremiumaccesstowheelmixercontrollersinteractor.GetHasPremiumAccessToWheelMixerControllersInteractorImpl
import ai.moises.domain.interactor.getisdefaultchordnotationinteractor.GetIsDefaultChordNotationInteractor
import ai.moises.domain.interactor.getjamsessioninteractor.GetJamSessionSetlistInteractor
import ai.moises.domain.interactor.getlatestunreadgroupnotificationinteractor.GetLatestUnreadGroupNotificationInteractor
import ai.moises.domain.interactor.getlyricslanguagesinteractor.GetLyricsLanguagesInteractorImpl
import ai.moises.domain.interactor.getplaylistforinviteinteractor.GetPlaylistForInviteInteractor
import ai.moises.domain.interactor.getshouldshowjamsessionbannerinteractor.GetShouldShowJamSessionBannerInteractor
import ai.moises.domain.interactor.getsongsectioneditbuttonstateinteractor.GetSongSectionEditButtonStateInteractor
import ai.moises.domain.interactor.gettaskaudiomixrequestsinteractor.GetTaskAudioMixRequestsInteractorImpl
import ai.moises.domain.interactor.gettaskstatusinteractor.GetTaskStatusInteractorImpl
import ai.moises.domain.interactor.getuserofferinginteractor.GetUserOfferingInteractorImpl
import ai.moises.domain.interactor.isallactivitynotificationenabledinteractor.IsAllActivityNotificationEnabledInteractorImpl
import ai.moises.domain.interactor.isfreeuserandplayedthefirstsong.IsFreeUserAndPlayedTheFirstSongInteractorImpl
import ai.moises.domain.interactor.issongsectionsavailableinteractor.GetIsSongSectionsAvailableInteractorImpl
import ai.moises.domain.interactor.leavegroupinteractor.LeaveGroupInteractorImpl
import ai.moises.domain.interactor.markchordsbadgeasopenedinteractor.MarkChordsBadgeAsOpenedInteractor
import ai.moises.domain.interactor.playlisteditinteractor.PlaylistEditInteractorImpl
import ai.moises.domain.interactor.refreshfeaturelimitation.RefreshFeatureLimitationInteractorImpl
import ai.moises.domain.interactor.resettrackbalanceinteractor.ResetTrackBalanceInteractorImpl
import ai.moises.domain.interactor.settrackbalanceinteractor.SetTrackBalanceInteractorImpl
import ai.moises.domain.interactor.shouldshownewpaywalluxinteractor.GetNewPaywallMobileInteractor
import ai.moises.domain.interactor.shouldshowchordsbadgeinteractor.ShouldShowChordsBadgeInteractor
import ai.moises.domain.interactor.songeditinteractor.SongEditInteractorImpl
import ai.moises.domain.interactor.startsectionoperationinteractor.StartSectionOperationInteractorImpl
import ai.moises.domain.interactor.starttaskseparationchangeinteractor.StartTaskSeparationChangeInteractorImpl
import ai.moises.domain.interactor.syncsectionsinteractor.SyncSectionsInteractorImpl
import ai.moises.domain.interactor.syncskillsandgoalsinteractor.SyncSkillsAndGoalsInteractor
import ai.moises.domain.interactor.taskcreation.TaskCreationInteractorImpl
import ai.moises.domain.interactor.taskdeletioninteractor.TaskDeletionInteractorImpl
import ai.moises.domain.interactor.taskoffloadinteractor.TaskOffloadInteractorImpl
import ai.moises.domain.interactor.triggerslowprocessingbannerinteractor.TriggerSlowProcessingBannerInteractor
import ai.moises.domain.interactor.trypreloadfirstdemosonginteractor.TryPreloadFirstDemoSongInteractor
import ai.moises.domain.interactor.updateplaylistinteractor.UpdatePlaylistInteractor
import ai.moises.domain.playlistusubscriber.PlaylistUnsubscriber
import ai.moises.engine.searchtasksengine.SearchTasksEngine
import ai.moises.player.countin.CountInListener
import ai.moises.player.mixer.controltime.ControlTimeImpl
import ai.moises.player.mixer.operator.MixerOperator
import ai.moises.player.playqueue.operator.QueueOperatorImpl
import ai.moises.player.recorder.operator.MoisesRecorderOperator
import ai.moises.purchase.PurchaseListener
import ai.moises.tracker.editplaylisttracker.EditPlaylistTrackerImpl
import ai.moises.ui.accountinfo.AccountInfoViewModel
import ai.moises.ui.allownotificationdialog.NotificationViewModel
import ai.moises.ui.capobanner.CapoBannerViewModel
import ai.moises.ui.changeseparationoption.ChangeSeparationOptionViewModel
import ai.moises.ui.common.canceluploadtaskDialog.CancelUploadTaskDialogViewModel
import ai.moises.ui.common.languagesheet.LanguageViewModel
import ai.moises.ui.common.mixersongsections.SectionViewModel
import ai.moises.ui.common.LockedSectionState
import ai.moises.ui.countin.CountInViewModel
import ai.moises.ui.countinselector.CountInSelectorViewModel
import ai.moises.ui.defaultseparationoption.DefaultSeparationOptionViewModel
import ai.moises.ui.deleteaccounreason.DeleteAccountReasonViewModel
import ai.moises.ui.deleteaccountconfirmaction.DeleteAccountConfirmActionViewModel
import ai.moises.ui.deleteaccountdetailreason.DeleteAccountDetailReasonViewModel
import ai.moises.ui.deleteaccountsuccess.DeleteAccountSuccessViewModel
import ai.moises.ui.editsong.EditSongViewModel
import ai.moises.ui.emailsign.EmailSignViewModel
import ai.moises.ui.exportformatselector.ExportExtensionSelectorViewModel
import ai.moises.ui.exportprogress.ExportProgressViewModel
import ai.moises.ui.featuresconfig.FeaturesConfigViewModel
import ai.moises.ui.globalchordnotationsetting.GlobalChordNotationSettingsViewModel
import ai.moises.ui.globalchordsetting.GlobalChordsSettingsViewModel
import ai.moises.ui.home.HomeViewModel
import ai.moises.ui.mainnavigationhost.MainNavigationHostViewModel
import ai.moises.ui.metronomespeedcontrols.MetronomeSpeedControlsViewModel
import ai.moises.ui.mixerhost.SongSectionsViewModel
import ai.moises.ui.mixerhost.SongSectionsAvailabilityViewModel
import ai.moises.ui.mixerhost.UpgradabilityViewModel
import ai.moises.ui.mixerlyrics.MixerLyricsViewModel2
import ai.moises.ui.mixexport.MixExportViewModel
import ai.moises.ui.notificationsettings.UserNotificationsCenterViewModel
import ai.moises.ui.onboarding.onboardingpage.OnboardingPageViewModel
import ai.moises.ui.onboardingskillsandgoals.OnboardingSkillAndGoalsViewModel
import ai.moises.ui.passwordvalidation.PasswordValidationViewModel
import ai.moises.ui.pitchcontrols.PitchControlViewModel
import ai.moises.ui.planfeatureconfig.PlanFeatureConfigViewModel
import ai.moises.ui.playlist.addsongtoplaylist.AddSongToPlaylistViewModel
import ai.moises.ui.playlist.addtoplaylist.AddTaskToPlaylistViewModel
import ai.moises.ui.playlist.createplaylist.CreatePlaylistViewModel
import ai.moises.ui.playlist.editplaylist.EditPlaylistViewModel
import ai.moises.ui.playlist.invitemembers.InviteMembersNotificationViewModel
import ai.moises.ui.playlist.playlistslist.PlaylistListViewModel
import ai.moises.ui.playlist.playlisttaskmoreoptions.PlaylistTaskMoreOptionsViewModel
import ai.moises.ui.pricingpagehost.PricingPageHostViewModel
import ai.moises.ui.profile.ProfileViewModel
import ai.moises.ui.requestnotifications.RequestNotificationsViewModel
import ai.moises.ui.restorepurchase.RestorePurchaseViewModel
import ai.moises.ui.searchtask.SearchViewModel
import ai.moises.ui.socialmediasign.SocialMediaSignViewModel
import ai.moises.ui.songchordsnotationsetting.SongChordsNotationSettingsViewModel
import ai.moises.ui.songchordssettings.SongChordsSettingsViewModel
import ai.moises.ui.songmoreoptions.SongMoreOptionsViewModel
import ai.moises.ui.songsettings.SongSettingsViewModel
import ai.moises.ui.songslist.SongsListViewModel
import ai.moises.ui.splashscreen.SplashScreenViewModel
import ai.moises.ui.tabnavigation.TabNavigationViewModel
import ai.moises.ui.trackdownload.TrackDownloadViewModel
import ai.moises.ui.trackeffect.MixerOperatorViewModel
import ai.moises.ui.trackeffect.TrackEffectsViewModel
import ai.moises.ui.trackexport.TrackExportViewModel
import ai.moises.ui.trackpan.TrackPanViewModel
import ai.moises.ui.trialbenefits.TrialBenefitsContainerViewModel
import ai.moises.ui.trimselector.TrimSelectorViewModel
import ai.moises.ui.usergoals.UserGoalsViewModel
import ai.moises.ui.userreauth.UserReAuthViewModel
import ai.moises.ui.usersettings.UserSettingsViewModel
import ai.moises.ui.usersign.UserSignDialogViewModel
import ai.moises.ui.verifyemail.VerifyEmailViewModel
import ai.moises.ui.voicestudio.VoiceStudioViewModel
import ai.moises.ui.welcome.WelcomeViewModel
import ai.moises.ui.welcomenew.WelcomeNewViewModel
import ai.moises.ui.chordlevelselector.ChordLevelViewModel
import ai.moises.utils.UserPreferencesManager
import ai.moises.utils.InstallTimeChecker
import ai.moises.utils.ResourceDimensions
import ai.moises.utils.audiofocushelper.AudioFocusHelper
import ai.moises.player.playercontrol.PlayerControlViewModel

/**
 * One class serves as many providers, and each instance is fixed to a single providerId for its
 * lifetime. component supplies most dependencies. module supplies its appComponent and is the
 * argument to static InteractorComponent helpers. contextProvider is read only by branches 35, 73
 * and 74. The instance itself is handed as this to the binding constructors in branches 75 to 80.
 */
class SwitchingProvider2(
    val component: ComponentFactory,
    val contextProvider: VideoPlayerComponent,
    val module: InteractorComponent,
    val providerId: Int
) : Provider<Any> {

    /**
     * Every successful call runs a constructor, so two calls with the same id return two distinct
     * objects. Nothing is cached in this class. Whether the wrapped dependencies are shared
     * depends on the providers they come from. The declared return type is Any, so callers must
     * cast to the type their id produces. Each provider read uses an as cast, which throws
     * ClassCastException if the provider yields some other type.
     */
    override fun get(): Any {
        // The three constructor properties are copied into locals once per call. The branches
        // below read factory, videoPlayerComponent and interactorComponent rather than the
        // properties, and those local names are the ones to use when adding a branch.
        val factory = component
        val videoPlayerComponent = contextProvider
        val interactorComponent = module
        // Each branch is independent: it reads what it needs, builds any nested interactors in
        // dependency order, and returns the constructed object as the value of the when
        // expression. A new id needs a new branch here. Without one, the id falls through to else
        // and throws.
        return when (providerId) {
            0 -> {
                // userRepositoryProvider(factory) is a static accessor, distinct from the
                // factory.userRepositoryProvider field used elsewhere. Both results are cast to
                // UserMarker.
                val userMarker = ComponentFactory.userRepositoryProviderOf(factory).get() as UserMarker
                // The resource provider comes from a factory method rather than a provider field.
                // Branch 0 touches neither the dispatcher nor the interactor component.
                val resourceProvider = factory.resourceProvider()
                // The view model takes the user marker first and the resource provider second,
                // matching the order in which they were obtained.
                AccountInfoViewModel(userMarker, resourceProvider)
            }

            1 -> {
                val dispatcher = Dispatchers.IO
                val taskMarker = factory.taskRepositoryProvider.get() as TaskMarker
                val playlistRepo =
                    factory.playlistRepositoryProvider.get() as PlaylistRepositoryContract
                // The constructor order is playlist repository, task marker, dispatcher, which is
                // not the fetch order above. Since every value is read before the call, the fetch
                // order has no effect on which argument lands where.
                AddSongToPlaylistViewModel(playlistRepo, taskMarker, dispatcher)
            }

            2 -> {
                val playlistRepo =
                    factory.playlistRepositoryProvider.get() as PlaylistRepositoryContract
                val taskMarker =
                    factory.taskRepositoryProvider.get() as ai.moises.data.repository.taskrepository.TaskMarker
                val dispatcher = Dispatchers.IO
                // removeNonEditableSharedPlaylistsProvider is a static ComponentFactory helper
                // that takes the factory. Branches 47 and 55 obtain their playlists provider from
                // the same helper.
                val playlistsProvider = ComponentFactory.removeNonEditableSharedPlaylistsProvider(factory)
                // This repository is read from interactorComponent.appComponent rather than from
                // the factory, so it may differ from playlistRepo above. It is wrapped in a
                // RefreshPlaylistInteractor created on each call. Branches 41 and 55 wire their
                // RefreshPlaylistInteractor the same way.
                val appPlaylistRepo =
                    interactorComponent.appComponent.playlistRepositoryProvider.get() as PlaylistRepositoryContract
                val repositoryHolder = RefreshPlaylistInteractor(appPlaylistRepo)
                // Five arguments in this order: the factory's playlist repository, task marker, IO
                // dispatcher, filtered playlists provider, and the refresh interactor over the
                // appComponent repository.
                AddTaskToPlaylistViewModel(
                    playlistRepo,
                    taskMarker,
                    dispatcher,
                    playlistsProvider,
                    repositoryHolder
                )
            }

            3 -> {
                // getDatabaseDao() supplies the value this view model takes. The same accessor
                // feeds the notification wiring in branches 30, 63 and 67.
                val notificationUtils = factory.getDatabaseDao()
                NotificationViewModel(notificationUtils)
            }

            4 -> {
                val dispatcher = Dispatchers.IO
                // The dispatcher goes through Preconditions.checkNotNullFromProvides before any constructor
                // below receives it. Every branch that reads Dispatchers.IO does this before first use, and
                // a new branch reading it should keep that order.
                Preconditions.checkNotNullFromProvides(dispatcher)
                // All four collaborators of CancelUploadInteractor come from appComponent, not
                // from the factory. Branch 55 builds an identical CancelUploadInteractor, so a
                // change to this wiring may need to be mirrored there.
                val appComponent = interactorComponent.appComponent
                val resources = appComponent.taskItemResourceProvider()
                val uploadRepo = appComponent.uploadRepository()
                val uploadCleanup = UploadCleanup(uploadRepo)
                // uploadRepository() is invoked a second time for InMemoryUploadCreator instead of
                // reusing uploadRepo. Whether the two calls return one object is up to that
                // accessor. The literal second argument is passed through unchanged.
                val uploadRepo1 = appComponent.uploadRepository()
                val inMemoryCreator = InMemoryUploadCreator(uploadRepo1, 1)
                val cancelUploadInteractor = CancelUploadInteractor(
                    dispatcher,
                    resources,
                    uploadCleanup,
                    inMemoryCreator
                )
                // The dialog view model takes only the composed cancel interactor. The dispatcher,
                // resources and upload helpers reach it solely through that interactor.
                CancelUploadTaskDialogViewModel(cancelUploadInteractor)
            }

            5 -> {
                // The provider's value is cast to the concrete CapoDataStore. Branch 51 reads the
                // same provider with the same cast, so both branches require that type.
                val capoDataStore = factory.capoDataStore.get() as CapoDataStore
                CapoBannerViewModel(capoDataStore)
            }

            6 -> {
                val dispatcher = Dispatchers.IO
                // Two kinds of user marker enter this graph. This one comes from the static
                // userRepositoryProviderOf accessor and goes straight to the view model. The three
                // fetched from factory.userRepositoryProvider below feed the nested interactors.
                val userMarker = ComponentFactory.userRepositoryProviderOf(factory).get() as UserMarker
                // getCurrentPlayableTaskInteractor() is called twice in this branch. This first
                // result goes to the view model, and the second goes to
                // StartTaskSeparationChangeInteractorImpl.
                val currentTaskInteractor = factory.getCurrentPlayableTaskInteractor()
                val userMarker1 =
                    factory.userRepositoryProvider.get() as ai.moises.data.repository.userrepository.UserMarker
                val getTaskById = factory.getTaskByIdInteractor()
                val taskMarker = factory.taskRepositoryProvider.get() as TaskMarker
                val featureConfigSource =
                    factory.featureConfigRepositoryProvider.get() as ai.moises.data.repository.featureconfigrepository.FeatureConfigSource
                // The available separation options come from an interactor built on each call. It
                // is assembled from a user repository, a task-by-id lookup, the task repository
                // and the feature config source, all read from the factory.
                val availableOptions = GetAvailableSeparationOptionsInteractorImpl(
                    userMarker1,
                    getTaskById,
                    taskMarker,
                    featureConfigSource
                )
                val remoteConfig = RemoteConfigFlags.instance
                val userMarker2 =
                    factory.userRepositoryProvider.get() as ai.moises.data.repository.userrepository.UserMarker
                // The fair-usage form URL interactor is built per call over its own user
                // repository read. Branch 30 builds the same interactor the same way for
                // MainActivityViewModel.
                val fairUsageUrl = GetFairUsageFormUrlInteractorImpl(userMarker2)
                val currentTaskInteractor1 = factory.getCurrentPlayableTaskInteractor()
                // DownloadCurrentOperationTracksInteractorImpl gets a coroutine scope from the
                // static ioCoroutineScope() and a dispatcher that is null-checked just below. It
                // is built only to be handed into the separation-change interactor, not to the
                // view model.
                val ioScope = ComponentFactory.ioCoroutineScope()
                val dispatcher2 = Dispatchers.IO
                Preconditions.checkNotNullFromProvides(dispatcher2)
                val trackRepo =
                    factory.trackRepositoryProvider.get() as ai.moises.data.repository.trackrepository.TrackRepositoryImpl
                val isOperationCached = factory.getIsOperationCachedInteractor()
                val taskPlayableInteractor = factory.taskRepositoryAdapter()
                // The track downloader combines the scope, the checked dispatcher, the concrete
                // TrackRepositoryImpl, the is-operation-cached check and the factory's task
                // repository adapter. Its arguments are in that order.
                val downloadTracks = DownloadCurrentOperationTracksInteractorImpl(
                    ioScope,
                    dispatcher2,
                    trackRepo,
                    isOperationCached,
                    taskPlayableInteractor
                )
                val startWatchTask = factory.startWatchTaskInteractor()
                val networkHolder = factory.setTaskSeparationTypeSelectedInteractor()
                val taskMarker2 = factory.taskRepositoryProvider.get() as TaskMarker
                val userMarker3 = factory.userRepositoryProvider.get() as UserMarker
                val changeTracker = factory.changeInteractionTracker.get() as ChangeInteractionTracker
                // StartTaskSeparationChangeInteractorImpl composes seven values. They are the
                // second current-task interactor, the track downloader, the watch-task starter,
                // the value held in networkHolder, fresh task and user repository reads, and the
                // change-interaction tracker. The downloader is built first because it is an
                // argument here.
                val startSeparationChange = StartTaskSeparationChangeInteractorImpl(
                    currentTaskInteractor1,
                    downloadTracks,
                    startWatchTask,
                    networkHolder,
                    taskMarker2,
                    userMarker3,
                    changeTracker
                )
                val newPaywall =
                    factory.getNewPaywallMobileInteractor.get() as ai.moises.domain.interactor.shouldshownewpaywalluxinteractor.GetNewPaywallMobileInteractor
                // The blocked-reason interactor comes from a static InteractorComponent helper
                // that takes the module instance. Branch 11 obtains it the same way and pairs it
                // with the new-paywall interactor, as this branch does.
                val blockedReason =
                    InteractorComponent.provideGetBlockedSeparationReasonInteractor(
                        interactorComponent
                    )
                // The view model takes the branch's first dispatcher, the directly resolved user
                // marker and the first current-task interactor. These are followed by the
                // available-options, fair-usage, separation-change, new-paywall and blocked-reason
                // collaborators, in that order.
                ChangeSeparationOptionViewModel(
                    dispatcher,
                    userMarker,
                    currentTaskInteractor,
                    availableOptions,
                    fairUsageUrl,
                    startSeparationChange,
                    newPaywall,
                    blockedReason
                )
            }

            7 -> {
                val selectorCompanion = ChordLevelViewModel.Companion
                val dispatcher = Dispatchers.IO
                val appComponent = interactorComponent.appComponent
                // Both inputs of ChordLevelRepositoryImpl come from appComponent: the chord level
                // writer, and an ApolloManager that is wrapped in a new
                // ChordLevelRemoteDataSource. The repository is created on each call rather than
                // read from a provider.
                val chordLevelWriter = appComponent.chordLevelWriter.get() as ChordLevelWriter
                val apolloManager = appComponent.apolloManagerProvider.get() as ApolloManager
                val chordLevelRemote = ChordLevelRemoteDataSource(apolloManager)
                val chordLevelRepo =
                    ChordLevelRepositoryImpl(
                        chordLevelWriter,
                        chordLevelRemote
                    )
                // The local named resourceProvider holds the factory's current playable task
                // interactor. Branches 6, 32 and 38 use the same accessor.
                val resourceProvider = factory.getCurrentPlayableTaskInteractor()
                // Arguments are the IO dispatcher, the per-call chord level repository and the
                // current playable task interactor, in that order.
                ChordLevelViewModel(dispatcher, chordLevelRepo, resourceProvider)
            }

            8 -> {
                val mixerRepo =
                    factory.mixerRepositoryProvider.get() as ai.moises.data.repository.mixerrepository.MixerRepositoryCallbacks
                // The user marker comes through the static userRepositoryProviderOf accessor, as
                // in branches 0, 6, 10 and 12. The mixer repository, operator and feature tracker
                // come from factory providers.
                val userMarker = ComponentFactory.userRepositoryProviderOf(factory).get() as UserMarker
                val mixerOperator = factory.mixerOperatorProvider.get() as MixerOperator
                val mixerFeatureTracker = factory.mixerFeatureTrackerProvider.get() as MixerFeatureTracker
                // The mixer repository provider is cast to MixerRepositoryCallbacks and the
                // operator to MixerOperator, the same casts branches 38 and 64 make.
                CountInSelectorViewModel(mixerRepo, userMarker, mixerOperator, mixerFeatureTracker)
            }

            9 -> {
                val mixerRepo =
                    factory.mixerRepositoryProvider.get() as ai.moises.data.repository.mixerrepository.MixerRepositoryCallbacks
                // GetCountInInteractor is built per call over the mixer repository. It is the only
                // collaborator here that is not read directly from a provider.
                val holder = GetCountInInteractor(mixerRepo)
                val countInListener = factory.countInProvider.get() as CountInListener
                // The count-in listener comes from countInProvider. The view model takes the
                // interactor first and the listener second.
                CountInViewModel(holder, countInListener)
            }

            10 -> {
                val playlistRepo =
                    factory.playlistRepositoryProvider.get() as PlaylistRepositoryContract
                val taskMarker =
                    factory.taskRepositoryProvider.get() as TaskMarker
                val userMarker = ComponentFactory.userRepositoryProviderOf(factory).get() as UserMarker
                // PlaylistProcessor is a bare type name used as a value, so it refers to a Kotlin
                // object or companion, a single instance. Branch 30 passes the same instance to
                // two deep-link collaborators.
                val playlistProcessor = PlaylistProcessor
                // The arguments are playlist repository, task marker, user marker, then the
                // processor. The user marker comes from the static accessor rather than
                // factory.userRepositoryProvider.
                CreatePlaylistViewModel(playlistRepo, taskMarker, userMarker, playlistProcessor)
            }

            11 -> {
                // The default separation option provider is cast to DefaultSeparationOption.
                // Branches 30 and 69 read the same provider with the same cast.
                val defaultSeparation =
                    factory.defaultSeparationOptionInteractor.get() as DefaultSeparationOption
                val newPaywall =
                    factory.getNewPaywallMobileInteractor.get() as ai.moises.domain.interactor.shouldshownewpaywalluxinteractor.GetNewPaywallMobileInteractor
                val blockedReason =
                    InteractorComponent.provideGetBlockedSeparationReasonInteractor(
                        interactorComponent
                    )
                // The same three kinds of collaborator appear at the end of branch 6: the default
                // option, new-paywall and blocked-reason interactors.
                DefaultSeparationOptionViewModel(defaultSeparation, newPaywall, blockedReason)
            }

            12 -> {
                val userMarker = ComponentFactory.userRepositoryProviderOf(factory).get() as UserMarker
                // The confirmation view model needs only the user marker, obtained through the
                // static accessor.
                DeleteAccountConfirmActionViewModel(userMarker)
            }

            // DeleteAccountDetailReasonViewModel takes no arguments, so this branch reads none of
            // the components.
            13 -> DeleteAccountDetailReasonViewModel()
            14 -> {
                // The application context module's value is cast to MainApplication and passed
                // through AppUtils.findApplication. The result is checked with
                // checkNotNullFromProvides, which throws NullPointerException on null, before the
                // view model receives it. Branch 44 does the same.
                val application: Application =
                    AppUtils.findApplication(factory.applicationContextModule.value as MainApplication)
                Preconditions.checkNotNullFromProvides(application)
                DeleteAccountReasonViewModel(application)
            }

            15 -> {
                // The auth manager provider is cast to the concrete AuthManagerImpl here and in
                // every other branch that reads it. Each of those branches therefore requires that
                // exact type from the provider.
                val authManager = factory.authManager.get() as AuthManagerImpl
                DeleteAccountSuccessViewModel(authManager)
            }

            16 -> {
                val playlistRepo =
                    factory.playlistRepositoryProvider.get() as PlaylistRepositoryContract
                val taskMarker =
                    factory.taskRepositoryProvider.get() as TaskMarker
                val dispatcher = Dispatchers.IO
                Preconditions.checkNotNullFromProvides(dispatcher)
                // A second repository and task marker are read from the same providers to build
                // UpdatePlaylistInteractor. PlaylistEditInteractorImpl then wraps that interactor
                // together with the first pair. Branch 42 builds UpdatePlaylistInteractor with the
                // same three kinds of argument.
                val playlistRepo1 =
                    factory.playlistRepositoryProvider.get() as PlaylistRepositoryContract
                val taskMarker1 =
                    factory.taskRepositoryProvider.get() as TaskMarker
                val updatePlaylist = UpdatePlaylistInteractor(playlistRepo1, taskMarker1, dispatcher)
                val playlistEdit =
                    PlaylistEditInteractorImpl(playlistRepo, taskMarker, updatePlaylist)
                // The edit tracker provider is cast to the concrete EditPlaylistTrackerImpl.
                val editTracker = factory.editPlaylistTracker.get() as EditPlaylistTrackerImpl
                // The view model gets dispatcherProvider() output, while UpdatePlaylistInteractor
                // above got Dispatchers.IO.
                val dispatcher3 = Dispatchers.IO
                // dispatcher3 is read again from Dispatchers.IO, a property of the coroutines
                // Dispatchers object. So the view model and UpdatePlaylistInteractor receive the
                // same dispatcher.
                EditPlaylistViewModel(playlistEdit, editTracker, dispatcher3)
            }

            17 -> {
                val ioScope = ComponentFactory.ioCoroutineScope()
                val dispatcher = Dispatchers.IO
                Preconditions.checkNotNullFromProvides(dispatcher)
                val taskMarker = factory.taskRepositoryProvider.get() as TaskMarker
                val playlistRepo =
                    factory.playlistRepositoryProvider.get() as PlaylistRepositoryContract
                val searchRepo = factory.searchRepository()
                val userMarker = factory.userRepositoryProvider.get() as UserMarker
                val dataUpdate = factory.taskDataUpdateProvider.get() as TaskDataUpdate
                // TaskDataUpdate is wrapped in a new RepositoryCallAdapter, which becomes the last
                // argument of SongEditInteractorImpl. The interactor also gets the static IO
                // scope, the checked dispatcher, and the task, playlist, search and user
                // repositories.
                val repositoryCallAdapter = RepositoryCallAdapter(dataUpdate)
                val songEdit = SongEditInteractorImpl(
                    ioScope,
                    dispatcher,
                    taskMarker,
                    playlistRepo,
                    searchRepo,
                    userMarker,
                    repositoryCallAdapter
                )
                // EditSongViewModel reaches all of those collaborators only through the song edit
                // interactor.
                EditSongViewModel(songEdit)
            }

            18 -> {
                val dispatcher = Dispatchers.IO
                Preconditions.checkNotNullFromProvides(dispatcher)
                val authManager = factory.authManager.get() as AuthManagerImpl
                // Unlike branches 14 and 44, the MainApplication value is used directly, without
                // AppUtils.findApplication. It is null-checked before AppSharedPreferences is
                // built from it.
                val application = factory.applicationContextModule.value as MainApplication
                Preconditions.checkNotNullFromProvides(application)
                // A new AppSharedPreferences is constructed on every call from the application and
                // a literal second argument. It is not read from any provider.
                val appSharedPreferences =
                    AppSharedPreferences(application, 1)
                val trackDurationPreferences = factory.trackDurationPreferences()
                val userStore = factory.userStore.get() as UserStore
                // Arguments are the checked dispatcher, auth manager, the per-call shared
                // preferences, the track duration preferences and the user store. Branch 49 takes
                // a similar dispatcher, auth manager and user store trio.
                EmailSignViewModel(
                    dispatcher,
                    authManager,
                    appSharedPreferences,
                    trackDurationPreferences,
                    userStore
                )
            }

            19 -> {
                // exportEngine is a static ComponentFactory helper that takes the factory.
                // Branches 20 and 29 call it too, so each of these view models gets whatever that
                // helper returns for this factory.
                val exportEngine = ComponentFactory.exportEngine(factory)
                // getBlockedTrackIdsInteractor() also feeds MixExportViewModel in branch 33.
                val blockedTrackIds = factory.getBlockedTrackIdsInteractor()
                ExportExtensionSelectorViewModel(exportEngine, blockedTrackIds)
            }

            20 -> {
                val exportEngine = ComponentFactory.exportEngine(factory)
                ExportProgressViewModel(exportEngine)
            }

            21 -> {
                val featureConfig =
                    factory.featureConfigRepositoryProvider.get() as ai.moises.data.repository.featureconfigrepository.FeatureConfigSource
                // Branches 21 and 22 differ only in the view model. Both pass the feature config
                // source cast from featureConfigRepositoryProvider, and branch 48 passes the same
                // value to SectionViewModel.
                SongSectionsAvailabilityViewModel(featureConfig)
            }

            22 -> {
                val featureConfig =
                    factory.featureConfigRepositoryProvider.get() as ai.moises.data.repository.featureconfigrepository.FeatureConfigSource
                FeaturesConfigViewModel(featureConfig)
            }

            23 -> {
                // chordNotationRepository() is a factory method. Branches 24, 50 and 51 call it
                // too, while branch 54 calls the appComponent's version instead.
                val chordNotationRepo = factory.chordNotationRepository()
                GlobalChordNotationSettingsViewModel(chordNotationRepo)
            }

            24 -> {
                val userMarker =
                    factory.userRepositoryProvider.get() as ai.moises.data.repository.userrepository.UserMarker
                val playerSettings =
                    factory.playerSettingsMarker.get() as ai.moises.data.repository.playersettings.PlayerSettingsMarker
                val chordNotationRepo = factory.chordNotationRepository()
                val resourceProvider = factory.resourceProvider()
                // The song settings service provider is cast to StateServiceHolder here. Branches
                // 30, 32, 53 and 54 cast it the same way.
                val stateServiceHolder =
                    factory.songSettingsServiceProvider.get() as StateServiceHolder
                // The argument order is user marker, player settings, chord notation repository,
                // resource provider, then the state service holder.
                GlobalChordsSettingsViewModel(
                    userMarker,
                    playerSettings,
                    chordNotationRepo,
                    resourceProvider,
                    stateServiceHolder
                )
            }

            25 -> {
                val dispatcher = Dispatchers.IO
                Preconditions.checkNotNullFromProvides(dispatcher)
                val userMarker =
                    factory.userRepositoryProvider.get() as ai.moises.data.repository.userrepository.UserMarker
                val userStore = factory.userStore.get() as UserStore
                // The first interactor HomeViewModel receives is built per call from Dispatchers.IO, a user
                // repository and a user store.
                val isFreeUserFirstSong =
                    IsFreeUserAndPlayedTheFirstSongInteractorImpl(dispatcher, userMarker, userStore)
                // GetUserOfferingInteractorImpl is read from its provider three times in this
                // branch. It goes once to the view model's second argument, once into
                // BannersPriorityInteractor, and once to the view model's fifteenth argument.
                val userOffering =
                    factory.getUserOfferingInteractor.get() as GetUserOfferingInteractorImpl
                val purchaseListener =
                    factory.purchaseManagerProvider.get() as PurchaseListener
                val userMarker1 =
                    factory.userRepositoryProvider.get() as ai.moises.data.repository.userrepository.UserMarker
                val userStore1 = factory.userStore.get() as UserStore
                val userPreferences =
                    factory.userPreferencesManager.get() as UserPreferencesManager
                val featureRelease =
                    factory.featureReleaseInteractor.get() as FeatureReleaseInteractor
                val userMarker2 =
                    factory.userRepositoryProvider.get() as ai.moises.data.repository.userrepository.UserMarker
                // Two UserRepositoryHolder instances wrap separately fetched user repositories.
                // HomeViewModel takes them in
                // that order.
                val userRepoHolder = UserRepositoryHolder(userMarker2)
                val userMarker3 =
                    factory.userRepositoryProvider.get() as ai.moises.data.repository.userrepository.UserMarker
                val userRepoHolder2 = UserRepositoryHolder(userMarker3)
                val remoteConfig = RemoteConfigFlags.instance
                // The local named okioHolder holds a SetWasCampaignBannerSeenInteractor
                // constructed with no arguments. The view model takes it in the slot right after
                // the two holders.
                val okioHolder = ai.moises.domain.interactor.setwascampaignbannerseeninteractor.SetWasCampaignBannerSeenInteractor()
                // From here up to the BannersPriorityInteractor call, the values are gathered for
                // that interactor. The view model receives it as a single argument.
                val userMarker4 =
                    factory.userRepositoryProvider.get() as UserMarker
                val campaignRepo =
                    factory.campaignRepositoryProvider.get() as CampaignRepositoryImpl
                val userStore2 = factory.userStore.get() as UserStore
                val authManager = factory.authManager.get() as AuthManagerImpl
                val getCampaign =
                    factory.getCampaignInteractor.get() as GetCampaignInteractor
                val userOffering1 =
                    factory.getUserOfferingInteractor.get() as GetUserOfferingInteractorImpl
                val featureAnnouncement =
                    factory.getFeatureAnnouncementInteractor.get() as GetFeatureAnnouncementInteractor
                val dispatcher2 = Dispatchers.IO
                Preconditions.checkNotNullFromProvides(dispatcher2)
                val remoteConfig2 = RemoteConfigFlags.instance
                // GetVersionCodeInteractor is constructed with no arguments. It becomes the ninth
                // argument of BannersPriorityInteractor, right after the checked dispatcher.
                val uiUtils = ai.moises.domain.interactor.getversioncodeinteractor.GetVersionCodeInteractor()
                val userMarker5 =
                    factory.userRepositoryProvider.get() as ai.moises.data.repository.userrepository.UserMarker
                val userStore3 = factory.userStore.get() as UserStore
                // AppSupport is built on each call with a literal argument. A second instance with
                // the same literal is built below for the unread-group-notification interactor, so
                // the two interactors hold separate instances.
                val bannerFactory = AppSupport(22)
                val featureConfigAsync = factory.getFeatureConfigAsyncInteractor()
                Preconditions.checkNotNullFromProvides(dispatcher2)
                val playlistsProvider = factory.jamSessionNotificationPlaylistProvider()
                // The jam session interactor and BannersPriorityInteractor both take dispatcher2,
                // read from Dispatchers.IO after its own null check.
                val jamSession = GetJamSessionSetlistInteractor(dispatcher2, playlistsProvider)
                // GetShouldShowJamSessionBannerInteractor combines a user repository, a user
                // store, the AppSupport instance, the async feature config and the jam session
                // interactor just built. It must exist before BannersPriorityInteractor is
                // constructed.
                val shouldShowJamSession = GetShouldShowJamSessionBannerInteractor(
                    userMarker5,
                    userStore3,
                    bannerFactory,
                    featureConfigAsync,
                    jamSession
                )
                val activeAbTest = factory.getActiveABTestInteractor()
                val featureAnnouncementRepo =
                    factory.featureAnnouncementRepository.get() as FeatureAnnouncementRepository
                val resourceProvider = factory.resourceProvider()
                // The tooltip interactor is built per call from the feature announcement
                // repository and the resource provider. The same repository provider is read again
                // at the end of the branch for the view model itself.
                val featureAnnouncementTooltip = GetFeatureAnnouncementTooltipInteractor(
                    featureAnnouncementRepo,
                    resourceProvider
                )
                val userMarker6 =
                    factory.userRepositoryProvider.get() as ai.moises.data.repository.userrepository.UserMarker
                val notificationRepo =
                    factory.notificationRepositoryProvider.get() as ai.moises.data.repository.notificationrepository.NotificationEventMarker
                val groupRepo = factory.groupRepository()
                val bannerFactory2 = AppSupport(22)
                // The latest-unread interactor is assembled from a user repository, the
                // notification repository cast to NotificationEventMarker, the factory's group
                // repository and the second AppSupport.
                val latestUnread = GetLatestUnreadGroupNotificationInteractor(
                    userMarker6,
                    notificationRepo,
                    groupRepo,
                    bannerFactory2
                )
                // BannersPriorityInteractor takes thirteen collaborators. The last four are
                // composed interactors or accessor results: the jam session banner check, the
                // active A/B test, the tooltip and the latest unread group notification.
                val bannersPriority = BannersPriorityInteractor(
                    userMarker4,
                    campaignRepo,
                    userStore2,
                    authManager,
                    getCampaign,
                    userOffering1,
                    featureAnnouncement,
                    dispatcher2,
                    uiUtils,
                    shouldShowJamSession,
                    activeAbTest,
                    featureAnnouncementTooltip,
                    latestUnread
                )
                val taskDeletion = factory.taskDeletionInteractor.get() as TaskDeletionInteractorImpl
                val deletePlaylists =
                    factory.deletePlaylistsInteractor.get() as DeletePlaylistsInteractor
                // A second jam session playlist provider is obtained for the view model itself. It
                // is separate from the one captured inside the jam session interactor.
                val playlistsProvider1 = factory.jamSessionNotificationPlaylistProvider()
                val userOffering2 =
                    factory.getUserOfferingInteractor.get() as GetUserOfferingInteractorImpl
                // The day-one offer remaining time comes from a static ComponentFactory helper.
                // Branch 44 uses the same helper for ProfileViewModel.
                val dayOneOffer = ComponentFactory.getDayOneOfferRemainingTime(
                    factory
                )
                val resourceProvider1 = factory.resourceProvider()
                val userPreferences1 =
                    factory.userPreferencesManager.get() as UserPreferencesManager
                // EnablePushNotificationImpl is constructed per call over a freshly read
                // preferences manager.
                val enablePush = EnablePushNotificationImpl(userPreferences1)
                val authManager1 = factory.authManager.get() as AuthManagerImpl
                val featureAnnouncementRepo2 =
                    factory.featureAnnouncementRepository.get() as FeatureAnnouncementRepository
                // HomeViewModel takes twenty arguments, and several share a type: two
                // UserRepositoryHolder values and two user offering reads. Swapping two of them
                // would still compile, so this order must be kept in step with the constructor.
                HomeViewModel(
                    isFreeUserFirstSong,
                    userOffering,
                    purchaseListener,
                    userMarker1,
                    userStore1,
                    userPreferences,
                    featureRelease,
                    userRepoHolder,
                    userRepoHolder2,
                    okioHolder,
                    bannersPriority,
                    taskDeletion,
                    deletePlaylists,
                    playlistsProvider1,
                    userOffering2,
                    dayOneOffer,
                    resourceProvider1,
                    enablePush,
                    authManager1,
                    featureAnnouncementRepo2
                )
            }

            26 -> {
                val userPreferences = factory.userPreferencesManager.get() as UserPreferencesManager
                // EnableCollaborativeNotificationImpl is built per call over the preferences
                // manager. The view model takes only this interactor.
                val enableCollab = EnableCollaborativeNotificationImpl(userPreferences)
                InviteMembersNotificationViewModel(enableCollab)
            }

            27 -> {
                val dispatcher = Dispatchers.IO
                Preconditions.checkNotNullFromProvides(dispatcher)
                val lyricsLanguages =
                    factory.getLyricsLanguagesInteractor.get() as GetLyricsLanguagesInteractorImpl
                // The checked dispatcher goes first, followed by the lyrics languages interactor
                // cast to its concrete implementation.
                LanguageViewModel(dispatcher, lyricsLanguages)
            }

            28 -> {
                val userMarker = factory.userRepositoryProvider.get() as UserMarker
                val groupRepo = factory.groupRepository()
                // LeaveGroupInteractorImpl takes the group repository first and the user marker
                // second, the reverse of the order they were fetched.
                val leaveGroup = LeaveGroupInteractorImpl(groupRepo, userMarker)
                ai.moises.ui.common.leaveconfirmationdialog.LeaveConfirmationViewModel(leaveGroup)
            }

            29 -> {
                val exportEngine = ComponentFactory.exportEngine(factory)
                // The local settings view model takes only the export engine from the static
                // helper, as branches 19 and 20 do.
                ai.moises.ui.localsettingsdialog.LocalSettingsViewModel(exportEngine)
            }

            30 -> {
                val dispatcher = Dispatchers.IO
                Preconditions.checkNotNullFromProvides(dispatcher)
                // MainActivityViewModel's first eight arguments are fetched at the top of this
                // branch. The deep-link chain and the remaining interactors come after them.
                val playerSettings =
                    factory.playerSettingsMarker.get() as ai.moises.data.repository.playersettings.PlayerSettingsMarker
                val userMarker = factory.userRepositoryProvider.get() as UserMarker
                val trackRepo =
                    factory.trackRepositoryProvider.get() as ai.moises.data.repository.trackrepository.TrackRepositoryImpl
                // The mixer operator provider is cast to the concrete MoisesMixerOperator here,
                // while other branches cast it to MixerOperator. Both casts succeed only if the
                // provided object is of both types.
                val mixerOperator = factory.mixerOperatorProvider.get() as ai.moises.player.mixer.operator.MoisesMixerOperator
                val audioFocusHelper =
                    factory.audioFocusHelper.get() as AudioFocusHelper
                val mixerRepo =
                    factory.mixerRepositoryProvider.get() as ai.moises.data.repository.mixerrepository.MixerRepositoryCallbacks
                val authManager = factory.authManager.get() as AuthManagerImpl
                val userMarker1 = factory.userRepositoryProvider.get() as UserMarker
                val createTaskValidation = CreateTaskValidation()
                // TaskCreationInteractorImpl is built per call with a new CreateTaskValidation.
                // Branch 31 builds an identical one.
                val taskCreation = TaskCreationInteractorImpl(userMarker1, createTaskValidation)
                val defaultSeparation =
                    factory.defaultSeparationOptionInteractor.get() as DefaultSeparationOption
                val purchaseListener =
                    factory.purchaseManagerProvider.get() as PurchaseListener
                val remoteConfig = RemoteConfigFlags.instance
                // The ten deep-link processor factories below are read only for their
                // switchingProvider.component. That component supplies the resources each
                // hand-built processor needs, and no factory creates its processor here.
                val validationFactory =
                    factory.validationDeepLinkProcessorFactory.get() as ValidationDeepLinkProcessorFactory
                val uploadFactory =
                    factory.uploadDeepLinkProcessorFactory.get() as UploadDeepLinkProcessorFactory
                val pricingFactory =
                    factory.pricingDeepLinkProcessorFactory.get() as PricingDeepLinkProcessorFactory
                val mixerFactory =
                    factory.mixerDeepLinkProcessorFactory.get() as MixerDeeplinkProcessorFactory
                val gridChords =
                    factory.gridChordsDeepLinkProcessor.get() as GridChordsDeepLinkProcessorFactory
                val playlistFactory =
                    factory.playlistDeepLinkProcessorFactory.get() as PlaylistDeepLinkProcessorFactory
                val browserFactory =
                    factory.browserDeepLinkProcessorFactory.get() as BrowserDeepLinkProcessorFactory
                val setlistInviteFactory =
                    factory.setlistInviteDeeplinkProcessorFactory.get() as SetlistInviteDeeplinkProcessorFactory
                val groupInviteFactory =
                    factory.groupInviteDeeplinkProcessorFactory.get() as GroupInviteDeeplinkProcessorFactory
                val setlistsFactory =
                    factory.setlistsDeepLinkProcessorFactory.get() as SetlistsDeepLinkProcessorFactory
                // The chain is built from the innermost processor outward, because each
                // constructor takes the next processor as its last argument. The innermost
                // BrowserDeepLinkProcessor receives null where later processors receive their
                // successor.
                val resourceProvider = browserFactory.switchingProvider.component.resourceProvider()
                val chordLevelItem = BrowserDeepLinkProcessor(resourceProvider, null)
                val resourceProvider2 = setlistsFactory.switchingProvider.component.resourceProvider()
                // TaggedHolder pairs the setlists factory's resource provider with the browser
                // processor. It becomes the successor handed to the group invite processor.
                val taggedHolder = TaggedHolder(resourceProvider2, chordLevelItem)
                // The dispatcher is null-checked again before its first use in the chain. It is
                // the same value checked at the top of the branch.
                Preconditions.checkNotNullFromProvides(dispatcher)
                val groupInviteComponent =
                    groupInviteFactory.switchingProvider.component
                val groupRepo =
                    groupInviteComponent.groupRepository()
                val userMarker2 =
                    groupInviteComponent.userRepositoryProvider.get() as UserMarker
                val resourceProvider3 =
                    groupInviteComponent.resourceProvider()
                // First link above the tagged holder. Its group repository, user repository and
                // resource provider all come from groupInviteFactory's component, while the
                // dispatcher is this branch's Dispatchers.IO.
                val groupInviteProcessor =
                    GroupInviteDeepLinkProcessor(
                        dispatcher,
                        groupRepo,
                        userMarker2,
                        resourceProvider3,
                        taggedHolder
                    )
                val playlistComponent =
                    playlistFactory.switchingProvider.component
                val resourceProvider4 =
                    playlistComponent.resourceProvider()
                val playlistComponent2 =
                    playlistFactory.switchingProvider.component
                val playlistRepo =
                    playlistComponent2.playlistRepositoryProvider.get() as PlaylistRepositoryContract
                // The same PlaylistProcessor object goes to the playlist deep-link processor here
                // and to GetPlaylistForInviteInteractor below.
                val playlistMappers = PlaylistProcessor
                val userMarker3 =
                    playlistComponent2.userRepositoryProvider.get() as UserMarker
                // Takes groupInviteProcessor as its last argument. Its resource provider and
                // repositories come from playlistFactory's component.
                val playlistDeepLink =
                    PlaylistDeepLinkProcessor(
                        resourceProvider4,
                        playlistRepo,
                        playlistMappers,
                        userMarker3,
                        groupInviteProcessor
                    )
                val setlistComponent =
                    setlistInviteFactory.switchingProvider.component
                val resourceProvider5 = setlistComponent.resourceProvider()
                val getFeatureConfig = setlistComponent.getFeatureConfigAsyncInteractor()
                val playlistRepo1 =
                    setlistComponent.playlistRepositoryProvider.get() as PlaylistRepositoryContract
                val playlistMappers1 = PlaylistProcessor
                val userMarker4 =
                    setlistComponent.userRepositoryProvider.get() as UserMarker
                // The invite lookup interactor is built from the setlist invite factory's
                // component. Its arguments are processor, repository and user marker, in that
                // order.
                val getPlaylistForInvite = GetPlaylistForInviteInteractor(playlistMappers1, playlistRepo1, userMarker4)
                val playlistsProvider = setlistComponent.jamSessionNotificationPlaylistProvider()
                // Wraps playlistDeepLink.
                val setlistInvite = SetlistInviteDeeplinkProcessor(
                    resourceProvider5,
                    getFeatureConfig,
                    getPlaylistForInvite,
                    playlistsProvider,
                    playlistDeepLink
                )
                val mixerComponent = mixerFactory.switchingProvider.component
                val resourceProvider6 = mixerComponent.resourceProvider()
                val playableTaskProcessor = mixerComponent.playableTaskProcessor()
                // MixerDeeplinkProcessor wraps the setlist invite processor, using the mixer
                // factory's resource provider and playable task processor.
                val mixerDeepLink = MixerDeeplinkProcessor(
                    resourceProvider6,
                    playableTaskProcessor,
                    setlistInvite
                )
                val chordGridComponent = gridChords.switchingProvider.component
                val taskRepo = chordGridComponent.taskRepositoryProvider.get() as TaskMarker
                val currentTaskOperation = chordGridComponent.getCurrentTaskOperationInteractor()
                val demoPlaylistTasks = chordGridComponent.getDemoPlaylistTasksInteractor()
                // The chord grid song lookup is built from the grid chords factory's component. It
                // uses that component's task repository, current task operation and demo playlist
                // tasks.
                val chordGridSong = GetChordGridDeepLinkSongInteractorImpl(
                    taskRepo,
                    currentTaskOperation,
                    demoPlaylistTasks
                )
                val resourceProvider7 = gridChords.switchingProvider.component.resourceProvider()
                // GridChordsDeepLinkProcessor takes the song lookup and resource provider first,
                // then the mixer processor as its successor.
                val chordGridProcessor =
                    GridChordsDeepLinkProcessor(chordGridSong, resourceProvider7, mixerDeepLink)
                val pricingComponent = pricingFactory.switchingProvider.component
                val resourceProvider8 = pricingComponent.resourceProvider()
                val userMarker5 =
                    pricingComponent.userRepositoryProvider.get() as UserMarker
                // The pricing processor uses the pricing factory's resources and user repository,
                // and wraps the chord grid processor.
                val pricingDeepLink =
                    PricingDeepLinkProcessor(
                        resourceProvider8,
                        userMarker5,
                        chordGridProcessor
                    )
                val resourceProvider9 = uploadFactory.switchingProvider.component.resourceProvider()
                // MultiDispatch fills the upload position in the chain. It takes the upload
                // factory's resource provider and wraps the pricing processor.
                val uploadDeepLink =
                    MultiDispatch(resourceProvider9, pricingDeepLink)
                val validationComponent =
                    validationFactory.switchingProvider.component
                val resourceProvider10 = validationComponent.resourceProvider()
                val userMarker6 =
                    validationComponent.userRepositoryProvider.get() as UserMarker
                // ValidationDeepLinkProcessor is the outermost link and the only one
                // MainActivityViewModel receives. From outside in, the order is validation,
                // MultiDispatch, pricing, chord grid, mixer, setlist invite, playlist, group
                // invite, tagged holder, browser.
                val validationDeepLink =
                    ValidationDeepLinkProcessor(
                        resourceProvider10,
                        userMarker6,
                        uploadDeepLink
                    )
                // downloadPlayableTracksInteractor() is called on the factory here, and again on
                // appComponent below for TryPreloadFirstDemoSongInteractor.
                val downloadPlayable = factory.downloadPlayableTracksInteractor()
                val remoteConfig2 = RemoteConfigFlags.instance
                val userMarker7 =
                    factory.userRepositoryProvider.get() as ai.moises.data.repository.userrepository.UserMarker
                val fairUsageUrl = GetFairUsageFormUrlInteractorImpl(userMarker7)
                val playlistRemote =
                    factory.playlistRemoteServiceWrapper.get() as PlaylistRemoteServiceWrapper
                val playlistLocal =
                    factory.playlistLocalServiceWrapper.get() as PlaylistLocalServiceWrapper
                val ioScope = ComponentFactory.ioCoroutineScope()
                val setlistDataStore =
                    factory.setlistDataStore.get() as SetlistDataStore
                // A PlaylistRepositoryImpl is constructed here on every call instead of being read
                // from factory.playlistRepositoryProvider. MainActivityViewModel therefore holds its own
                // instance, separate from whatever that provider returns to the other branches. It
                // gets this branch's dispatcher, a new IO scope from createIoScope, and the
                // remote, local and setlist stores from their providers.
                val playlistRepoImpl = PlaylistRepositoryImpl(
                    playlistRemote,
                    playlistLocal,
                    dispatcher,
                    ioScope,
                    setlistDataStore
                )
                val userStore = factory.userStore.get() as UserStore
                val userPreferences =
                    factory.userPreferencesManager.get() as UserPreferencesManager
                val notificationUtils = factory.getDatabaseDao()
                val userOffering =
                    factory.getUserOfferingInteractor.get() as GetUserOfferingInteractorImpl
                // The refresh-features-configs interactor comes from a static InteractorComponent
                // helper. Branch 56 gives SplashScreenViewModel one from the same helper.
                val refreshFeaturesConfigs =
                    InteractorComponent.provideRefreshFeaturesConfigsInteractor(interactorComponent)
                val featuresLimitation =
                    factory.featuresLimitationRepositoryProvider.get() as FeaturesLimitationRepositoryImpl
                val userToken = factory.userTokenInteractor()
                val userMarker8 =
                    factory.userRepositoryProvider.get() as UserMarker
                // RefreshFeatureLimitationInteractorImpl is built per call from the features
                // limitation repository, the user token interactor and a user repository.
                val refreshFeatureLimitation =
                    RefreshFeatureLimitationInteractorImpl(
                        featuresLimitation,
                        userToken,
                        userMarker8
                    )
                val featureConfig =
                    factory.featureConfigRepositoryProvider.get() as FeatureConfigSource
                val newPaywall =
                    factory.getNewPaywallMobileInteractor.get() as GetNewPaywallMobileInteractor
                // IdentifyUserCollector is constructed with no arguments, so this view model holds
                // its own instance.
                val releaseHolder = IdentifyUserCollector()
                val refreshUnread =
                    ComponentFactory.refreshUnreadNotificationInteractor(factory)
                Preconditions.checkNotNullFromProvides(dispatcher)
                val playlistsProvider2 =
                    factory.jamSessionNotificationPlaylistProvider()
                // A GetJamSessionSetlistInteractor is created here with this branch's dispatcher.
                // It is separate from the one built in branch 25.
                val jamSession2 = GetJamSessionSetlistInteractor(dispatcher, playlistsProvider2)
                val recorderOperator =
                    factory.recorderOperator.get() as MoisesRecorderOperator
                // From here on, the collaborators for the email-marketing, demo-preload and
                // slow-processing interactors are read from appComponent rather than from the
                // factory.
                val appComponent = interactorComponent.appComponent
                val userStore3 = appComponent.userStore.get() as UserStore
                val userMarker9 =
                    appComponent.userRepositoryProvider.get() as UserMarker
                val userToken2 = appComponent.userTokenInteractor()
                val enableEmail =
                    EnableEmailMarketingIfNeededInteractor(userStore3, userMarker9, userToken2)
                val playlistsProvider3 =
                    appComponent.jamSessionNotificationPlaylistProvider()
                val firstTasksPage = appComponent.getPlaylistFirstTasksPageInteractor()
                val downloadPlayable2 =
                    appComponent.downloadPlayableTracksInteractor()
                // TryPreloadFirstDemoSongInteractor combines the appComponent's jam session
                // playlist provider, first tasks page interactor and playable tracks downloader.
                val preloadFirstDemo = TryPreloadFirstDemoSongInteractor(
                    playlistsProvider3,
                    firstTasksPage,
                    downloadPlayable2
                )
                val taskRepo2 =
                    factory.taskRepositoryProvider.get() as TaskMarker
                val songSettings = factory.songSettingsServiceProvider.get() as StateServiceHolder
                val markChordsBadge =
                    factory.markChordsBadgeAsOpenedInteractor.get() as MarkChordsBadgeAsOpenedInteractor
                val userMarker10 =
                    appComponent.userRepositoryProvider.get() as UserMarker
                val resourceProvider11 = appComponent.resourceProvider()
                // The slow-processing banner interactor takes this branch's dispatcher plus the
                // appComponent's user repository and resource provider.
                val slowProcessingBanner =
                    TriggerSlowProcessingBannerInteractor(
                        dispatcher,
                        userMarker10,
                        resourceProvider11
                    )
                val featureConfig2 =
                    appComponent.featureConfigRepositoryProvider.get() as FeatureConfigSource
                // The onboarding A/B test interactor wraps the appComponent's feature config
                // source.
                val featureConfigReader = TriggerSkillsAndGoalsOnBoardingABTestInteractor(featureConfig2)
                // MainActivityViewModel takes thirty-four arguments. The deep-link chain arrives
                // as the single validation processor in the twelfth slot, and the per-call
                // PlaylistRepositoryImpl in the fifteenth.
                MainActivityViewModel(
                    dispatcher,
                    playerSettings,
                    userMarker,
                    trackRepo,
                    mixerOperator,
                    audioFocusHelper,
                    mixerRepo,
                    authManager,
                    taskCreation,
                    defaultSeparation,
                    purchaseListener,
                    validationDeepLink,
                    downloadPlayable,
                    fairUsageUrl,
                    playlistRepoImpl,
                    userStore,
                    userPreferences,
                    notificationUtils,
                    userOffering,
                    refreshFeaturesConfigs,
                    refreshFeatureLimitation,
                    featureConfig,
                    newPaywall,
                    releaseHolder,
                    refreshUnread,
                    jamSession2,
                    recorderOperator,
                    enableEmail,
                    preloadFirstDemo,
                    taskRepo2,
                    songSettings,
                    markChordsBadge,
                    slowProcessingBanner,
                    featureConfigReader
                )
            }

            31 -> {
                val dispatcher = Dispatchers.IO
                Preconditions.checkNotNullFromProvides(dispatcher)
                val userMarker = factory.userRepositoryProvider.get() as UserMarker
                val userMarker1 = factory.userRepositoryProvider.get() as UserMarker
                val createTaskValidation = CreateTaskValidation()
                val taskCreation = TaskCreationInteractorImpl(userMarker1, createTaskValidation)
                // The view model takes the checked dispatcher, a user marker and a task creation
                // interactor built with a separate user marker read.
                MainNavigationHostViewModel(dispatcher, userMarker, taskCreation)
            }

            32 -> {
                val dispatcher = Dispatchers.IO
                Preconditions.checkNotNullFromProvides(dispatcher)
                val mixerRepo =
                    factory.mixerRepositoryProvider.get() as ai.moises.data.repository.mixerrepository.MixerRepositoryCallbacks
                val userMarker = factory.userRepositoryProvider.get() as UserMarker
                // createMixerOperator(factory) is a different source from factory.mixerOperatorProvider,
                // and the view model takes both: this one at position 4.
                val mixerCoroutine = ComponentFactory.moisesMixerOperator(factory)
                // The mixer feature tracker here is one of two mixer-related collaborators read
                // from providers; the operator comes from the static helper instead.
                val mixerFeatureTracker = factory.mixerFeatureTrackerProvider.get() as MixerFeatureTracker
                // The dispatcher is checked again before the premium-access interactor receives
                // it. It is the same dispatcher passed to the view model.
                Preconditions.checkNotNullFromProvides(dispatcher)
                val userMarker1 = factory.userRepositoryProvider.get() as UserMarker
                val resourceProvider = factory.getCurrentPlayableTaskInteractor()
                val featureConfigAsync = factory.getFeatureConfigAsyncInteractor()
                // Same wiring as in branch 38. Both take Dispatchers.IO, a user repository, the current
                // playable task interactor and the async feature config.
                val premiumAccess = GetHasPremiumAccessToWheelMixerControllersInteractorImpl(
                    dispatcher,
                    userMarker1,
                    resourceProvider,
                    featureConfigAsync
                )
                // Metronome status, current metronome, current playable task and operation state
                // come from separate factory accessors. They reach the view model in that order.
                val metronomeStatus = factory.getTaskMetronomeStatusInteractor()
                val currentMetronome = factory.getCurrentTaskMetronomeInteractor()
                val resourceProvider1 = factory.getCurrentPlayableTaskInteractor()
                val operationState = factory.getOperationStateInteractor()
                val newPaywall =
                    factory.getNewPaywallMobileInteractor.get() as GetNewPaywallMobileInteractor
                val lockedSection = factory.lockedSectionState.get() as LockedSectionState
                val stateServiceHolder =
                    factory.songSettingsServiceProvider.get() as StateServiceHolder
                val resourceProvider2 = factory.resourceProvider()
                // Fourteen arguments. The current playable task interactor appears twice in this
                // branch, once inside the premium-access interactor and once directly as the ninth
                // argument.
                MetronomeSpeedControlsViewModel(
                    dispatcher,
                    mixerRepo,
                    userMarker,
                    mixerCoroutine,
                    mixerFeatureTracker,
                    premiumAccess,
                    metronomeStatus,
                    currentMetronome,
                    resourceProvider1,
                    operationState,
                    newPaywall,
                    lockedSection,
                    stateServiceHolder,
                    resourceProvider2
                )
            }

            33 -> {
                val mixerOperator = factory.mixerOperatorProvider.get() as MixerOperator
                val mixerRepo =
                    factory.mixerRepositoryProvider.get() as MixerRepositoryCallbacks
                val trackAudioMixRequests = factory.getTrackAudioMixRequestInteractor()
                // getTrackAudioMixRequestInteractor() is called twice. One result is wrapped in
                // GetTaskAudioMixRequestsInteractorImpl with a mixer repository, and the other
                // goes to the view model directly.
                val taskAudioMixRequests =
                    GetTaskAudioMixRequestsInteractorImpl(mixerRepo, trackAudioMixRequests)
                val mixerRepo1 = factory.mixerRepositoryProvider.get() as MixerRepositoryCallbacks
                val trackAudioMixRequest = factory.getTrackAudioMixRequestInteractor()
                val blockedTrackIds = factory.getBlockedTrackIdsInteractor()
                // The mixer repository read a second time is the third argument, separate from the
                // one inside the task-level interactor.
                MixExportViewModel(
                    mixerOperator,
                    taskAudioMixRequests,
                    mixerRepo1,
                    trackAudioMixRequest,
                    blockedTrackIds
                )
            }

            34 -> {
                // MixerLyricsViewModel2 takes no arguments.
                MixerLyricsViewModel2()
            }

            35 -> {
                val dispatcher = Dispatchers.IO
                Preconditions.checkNotNullFromProvides(dispatcher)
                // createVideoPlayer is a static helper on VideoPlayerComponent that takes the
                // instance passed to this provider. Branches 73 and 74 build their view models the
                // same way, with the checked dispatcher first.
                val videoPlayer = VideoPlayerComponent.createVideoPlayer(videoPlayerComponent)
                OnboardingPageViewModel(dispatcher, videoPlayer)
            }

            36 -> {
                val dispatcher = Dispatchers.IO
                Preconditions.checkNotNullFromProvides(dispatcher)
                val instrumentSkillRepo =
                    factory.instrumentSkillRepository.get() as InstrumentSkillRepositoryImpl
                val userMarker =
                    factory.userRepositoryProvider.get() as UserMarker
                val goalRepo = factory.goalRepository.get() as GoalRepositoryImpl
                val userStore = factory.userStore.get() as UserStore
                val appComponent = interactorComponent.appComponent
                // SyncSkillsAndGoalsInteractor is built from the appComponent's user, skill and
                // goal repositories. The view model itself receives the factory's. Both sets are
                // cast to the same concrete types.
                val userMarker1 = appComponent.userRepositoryProvider.get() as UserMarker
                val instrumentSkillRepo1 =
                    appComponent.instrumentSkillRepository.get() as InstrumentSkillRepositoryImpl
                val goalRepo1 = appComponent.goalRepository.get() as GoalRepositoryImpl
                val syncSkillsAndGoals =
                    SyncSkillsAndGoalsInteractor(dispatcher, userMarker1, instrumentSkillRepo1, goalRepo1)
                // The dispatcher is shared by the view model and the sync interactor. The view
                // model takes it first and the sync interactor last.
                OnboardingSkillAndGoalsViewModel(
                    dispatcher,
                    instrumentSkillRepo,
                    userMarker,
                    goalRepo,
                    userStore,
                    syncSkillsAndGoals
                )
            }

            37 -> {
                val userMarker = factory.userRepositoryProvider.get() as UserMarker
                val authManager = factory.authManager.get() as AuthManagerImpl
                // PasswordValidationViewModel takes the auth manager before the user marker, the
                // reverse of the fetch order.
                PasswordValidationViewModel(authManager, userMarker)
            }

            38 -> {
                val dispatcher = Dispatchers.IO
                Preconditions.checkNotNullFromProvides(dispatcher)
                val mixerRepo =
                    factory.mixerRepositoryProvider.get() as MixerRepositoryCallbacks
                val userMarker = factory.userRepositoryProvider.get() as UserMarker
                val mixerOperator = factory.mixerOperatorProvider.get() as MixerOperator
                val mixerFeatureTracker = factory.mixerFeatureTrackerProvider.get() as MixerFeatureTracker
                Preconditions.checkNotNullFromProvides(dispatcher)
                val userMarker1 = factory.userRepositoryProvider.get() as UserMarker
                val resourceProvider = factory.getCurrentPlayableTaskInteractor()
                val featureConfigAsync = factory.getFeatureConfigAsyncInteractor()
                val premiumAccess = GetHasPremiumAccessToWheelMixerControllersInteractorImpl(
                    dispatcher,
                    userMarker1,
                    resourceProvider,
                    featureConfigAsync
                )
                // getCurrentSongKeyInteractor() is a static ComponentFactory method called with no
                // factory argument, as ioCoroutineScope() is.
                val currentSongKey = ComponentFactory.getCurrentSongKeyInteractor()
                val resourceProvider1 = factory.getCurrentPlayableTaskInteractor()
                // A new extended transposer over the one basic transposer that
                // factory.chordTransposerProvider holds.
                val chordTransposer = ExtendedChordTransposer(factory.chordTransposerProvider.get() as BasicChordTransposer)
                val shouldShowNewPaywall =
                    factory.getNewPaywallMobileInteractor.get() as GetNewPaywallMobileInteractor
                // Ten arguments. The second current playable task interactor and the extended
                // transposer sit in the eighth and ninth slots.
                PitchControlViewModel(
                    dispatcher,
                    mixerRepo,
                    userMarker,
                    mixerOperator,
                    mixerFeatureTracker,
                    premiumAccess,
                    currentSongKey,
                    resourceProvider1,
                    chordTransposer,
                    shouldShowNewPaywall
                )
            }

            39 -> {
                // The plan feature config view model takes only the feature limitation interactor.
                // Branches 53 and 54 give the same accessor's result to
                // GetSongSectionEditButtonStateInteractor.
                val featureLimitation = factory.getFeatureLimitationInteractor()
                PlanFeatureConfigViewModel(featureLimitation)
            }

            40 -> {
                val ioScope = ComponentFactory.ioCoroutineScope()
                val resourceProvider = factory.getCurrentPlayableTaskInteractor()
                val controlTime = factory.controlTime.get() as ControlTimeImpl
                // PlayerControlViewModel gets a coroutine scope from the static
                // ioCoroutineScope(), the current playable task interactor, and the control time
                // provider's value cast to ControlTimeImpl.
                PlayerControlViewModel(ioScope, resourceProvider, controlTime)
            }

            41 -> {
                val playlistRepo =
                    factory.playlistRepositoryProvider.get() as PlaylistRepositoryContract
                val deletePlaylists =
                    factory.deletePlaylistsInteractor.get() as DeletePlaylistsInteractor
                val dispatcher = Dispatchers.IO
                Preconditions.checkNotNullFromProvides(dispatcher)
                val playlistsProvider = factory.jamSessionNotificationPlaylistProvider()
                // playlistTaskListInteractor is a static ComponentFactory helper that takes the
                // factory. Branches 52 and 55 use it too.
                val taskListing = ComponentFactory.playlistTaskListInteractor(factory)
                val playlistUnsubscriber =
                    factory.playlistUnsubscriber.get() as PlaylistUnsubscriber
                val playlistRepo1 =
                    interactorComponent.appComponent.playlistRepositoryProvider.get() as PlaylistRepositoryContract
                val repositoryHolder = RefreshPlaylistInteractor(playlistRepo1)
                val refreshUnread =
                    ComponentFactory.refreshUnreadNotificationInteractor(factory)
                // Eight arguments. The playlist repository from the factory comes first, while the
                // appComponent repository reaches the view model only inside the refresh
                // interactor.
                PlaylistListViewModel(
                    playlistRepo,
                    deletePlaylists,
                    dispatcher,
                    playlistsProvider,
                    taskListing,
                    playlistUnsubscriber,
                    repositoryHolder,
                    refreshUnread
                )
            }

            42 -> {
                val playlistRepo =
                    factory.playlistRepositoryProvider.get() as PlaylistRepositoryContract
                val trackRepo =
                    factory.trackRepositoryProvider.get() as TrackRepositoryImpl
                val currentTaskOperation = factory.getCurrentTaskOperationInteractor()
                // GetTaskStatusInteractorImpl derives task status from the concrete track
                // repository and the current task operation interactor.
                val taskStatus =
                    GetTaskStatusInteractorImpl(trackRepo, currentTaskOperation)
                val isTaskCached = factory.getIsTaskCachedInteractor()
                val dispatcher = Dispatchers.IO
                Preconditions.checkNotNullFromProvides(dispatcher)
                val playlistRepo1 =
                    factory.playlistRepositoryProvider.get() as PlaylistRepositoryContract
                val taskMarker = factory.taskRepositoryProvider.get() as TaskMarker
                // UpdatePlaylistInteractor is built from a second playlist repository read, the
                // task marker and the checked dispatcher, the same wiring as branch 16.
                val updatePlaylist = UpdatePlaylistInteractor(playlistRepo1, taskMarker, dispatcher)
                PlaylistTaskMoreOptionsViewModel(playlistRepo, taskStatus, isTaskCached, updatePlaylist)
            }

            43 -> {
                val userOffering =
                    factory.getUserOfferingInteractor.get() as GetUserOfferingInteractorImpl
                val campaignInteractor =
                    factory.getCampaignInteractor.get() as GetCampaignInteractor
                val featureConfigAsync = factory.getFeatureConfigAsyncInteractor()
                // The pricing host takes user offering, campaign and async feature config
                // interactors. The offering and campaign values come from providers, and the
                // feature config from an accessor.
                PricingPageHostViewModel(userOffering, campaignInteractor, featureConfigAsync)
            }

            44 -> {
                val application: Application =
                    AppUtils.findApplication(factory.applicationContextModule.value as MainApplication)
                Preconditions.checkNotNullFromProvides(application)
                val dispatcher = Dispatchers.IO
                Preconditions.checkNotNullFromProvides(dispatcher)
                val userMarker =
                    factory.userRepositoryProvider.get() as UserMarker
                val instrumentSkillRepo =
                    factory.instrumentSkillRepository.get() as InstrumentSkillRepositoryImpl
                val goalRepo = factory.goalRepository.get() as GoalRepositoryImpl
                val campaignInteractor =
                    factory.getCampaignInteractor.get() as GetCampaignInteractor
                val userOffering =
                    factory.getUserOfferingInteractor.get() as GetUserOfferingInteractorImpl
                val resourceDimensions =
                    factory.resourceDimensions.get() as ResourceDimensions
                val dayOneOffer = ComponentFactory.getDayOneOfferRemainingTime(factory)
                val resourceProvider = factory.resourceProvider()
                val activeAbTest = factory.getActiveABTestInteractor()
                // Eleven arguments, starting with the null-checked Application and the checked
                // dispatcher. The active A/B test accessor also feeds branches 25 and 63.
                ProfileViewModel(
                    application,
                    dispatcher,
                    userMarker,
                    instrumentSkillRepo,
                    goalRepo,
                    campaignInteractor,
                    userOffering,
                    resourceDimensions,
                    dayOneOffer,
                    resourceProvider,
                    activeAbTest
                )
            }

            45 -> {
                val userPreferences =
                    factory.userPreferencesManager.get() as UserPreferencesManager
                // The request view model takes only the preferences manager.
                RequestNotificationsViewModel(userPreferences)
            }

            46 -> {
                val purchaseListener =
                    factory.purchaseManagerProvider.get() as PurchaseListener
                // paginationHandlersHolder is a static ComponentFactory helper. Branch 63 obtains
                // the same kind of value from it.
                val effectItem = ComponentFactory.paginationHandlersHolder(factory)
                val userMarker = factory.userRepositoryProvider.get() as UserMarker
                RestorePurchaseViewModel(purchaseListener, effectItem, userMarker)
            }

            47 -> {
                val searchRepo = factory.searchRepository()
                val trackRepo =
                    factory.trackRepositoryProvider.get() as TrackRepositoryImpl
                val userMarker = factory.userRepositoryProvider.get() as UserMarker
                val taskDeletion =
                    factory.taskDeletionInteractor.get() as TaskDeletionInteractorImpl
                val taskOffload =
                    factory.taskOffloadInteractorProvider.get() as TaskOffloadInteractorImpl
                val ioScope = ComponentFactory.ioCoroutineScope()
                val dispatcher = Dispatchers.IO
                Preconditions.checkNotNullFromProvides(dispatcher)
                val searchRepo1 = factory.searchRepository()
                val trackRepo1 =
                    factory.trackRepositoryProvider.get() as TrackRepositoryImpl
                val updatedTasks = factory.getUpdatedTasksInteractor()
                // SearchTasksEngine is built per call from the static IO scope, the checked
                // dispatcher, a second search repository read and an updated-tasks interactor. The
                // view model also receives its own search repository and updated-tasks values.
                val searchTasksEngine =
                    SearchTasksEngine(
                        ioScope,
                        dispatcher,
                        searchRepo1,
                        updatedTasks
                    )
                val playableTaskProcessor = factory.playableTaskProcessor()
                val downloadPlayable = factory.downloadPlayableTracksInteractor()
                val taskById = factory.getTaskByIdInteractor()
                val updatedTasks1 = factory.getUpdatedTasksInteractor()
                val playlistsProvider = ComponentFactory.removeNonEditableSharedPlaylistsProvider(factory)
                // Eleven arguments. The search engine built above is the sixth and the filtered
                // playlists provider is the last.
                SearchViewModel(
                    searchRepo,
                    trackRepo,
                    userMarker,
                    taskDeletion,
                    taskOffload,
                    searchTasksEngine,
                    playableTaskProcessor,
                    downloadPlayable,
                    taskById,
                    updatedTasks1,
                    playlistsProvider
                )
            }

            48 -> {
                val featureConfig = factory.featureConfigRepositoryProvider.get() as FeatureConfigSource
                // SectionViewModel takes only the feature config source.
                SectionViewModel(featureConfig)
            }

            49 -> {
                val dispatcher = Dispatchers.IO
                Preconditions.checkNotNullFromProvides(dispatcher)
                val authManager = factory.authManager.get() as AuthManagerImpl
                val userStore = factory.userStore.get() as UserStore
                // Arguments are the checked dispatcher, the auth manager and the user store, in
                // that order.
                SocialMediaSignViewModel(dispatcher, authManager, userStore)
            }

            50 -> {
                val resourceProvider = factory.getCurrentPlayableTaskInteractor()
                val chordNotationRepo = factory.chordNotationRepository()
                // The current playable task interactor comes first and the chord notation
                // repository second.
                SongChordsNotationSettingsViewModel(resourceProvider, chordNotationRepo)
            }

            51 -> {
                val chordNotationRepo = factory.chordNotationRepository()
                val resourceProvider = factory.resourceProvider()
                val resourceProvider1 = factory.getCurrentPlayableTaskInteractor()
                val beatsChordsRepo =
                    factory.beatsChordsRepositoryProvider.get() as BeatsChordsRepository
                // The local named capoValueTracker holds the result of the static
                // createPlaybackStyleProvider helper. Branch 54 calls the same helper.
                val capoValueTracker = ComponentFactory.createPlaybackStyleProvider(factory)
                // The mixer repository provider is cast to MixerRepositoryObserver here but to
                // MixerRepositoryCallbacks in other branches. Both casts succeed only if the
                // provided object implements both types.
                val mixerRepo =
                    factory.mixerRepositoryProvider.get() as MixerRepositoryObserver
                val featureConfig = factory.featureConfigRepositoryProvider.get() as FeatureConfigSource
                val capoDataStore = factory.capoDataStore.get() as CapoDataStore
                val capoTracker = factory.capoTracker.get() as CapoTracker
                val mixerFeatureTracker =
                    factory.mixerFeatureTrackerProvider.get() as MixerFeatureTracker
                // Ten arguments. Both resource-like values appear: the factory's resource provider
                // second and the current playable task interactor third.
                SongChordsSettingsViewModel(
                    chordNotationRepo,
                    resourceProvider,
                    resourceProvider1,
                    beatsChordsRepo,
                    capoValueTracker,
                    mixerRepo,
                    featureConfig,
                    capoDataStore,
                    capoTracker,
                    mixerFeatureTracker
                )
            }

            52 -> {
                val tasklisting = ComponentFactory.playlistTaskListInteractor(factory)
                val isTaskCached = factory.getIsTaskCachedInteractor()
                // SongMoreOptionsViewModel takes the static task listing interactor and the
                // is-task-cached check. Branch 42 uses the same cached check.
                SongMoreOptionsViewModel(tasklisting, isTaskCached)
            }

            53 -> {
                val dispatcher = Dispatchers.IO
                Preconditions.checkNotNullFromProvides(dispatcher)
                val userMarker =
                    factory.userRepositoryProvider.get() as UserMarker
                val playlistRepo =
                    factory.playlistRepositoryProvider.get() as PlaylistRepositoryContract
                val featureLimitation = factory.getFeatureLimitationInteractor()
                // GetSongSectionEditButtonStateInteractor combines a user repository, the playlist
                // repository and the feature limitation interactor. Branch 54 builds it with the
                // same kinds of input.
                val songSectionEdit = GetSongSectionEditButtonStateInteractor(
                    userMarker,
                    playlistRepo,
                    featureLimitation
                )
                val resourceProvider = factory.getCurrentPlayableTaskInteractor()
                val ioScope = ComponentFactory.ioCoroutineScope()
                val sectionRepo =
                    factory.sectionRepository.get() as SectionRepositoryImpl
                val startWatchTask = factory.startWatchTaskInteractor()
                val taskMarker = factory.taskRepositoryProvider.get() as TaskMarker
                val currentTaskOperation = factory.getCurrentTaskOperationInteractor()
                // GetCurrentBeatsPathInteractorImpl is built twice in this branch. One instance
                // goes into StartSectionOperationInteractorImpl and the other into
                // GetIsSongSectionsAvailableInteractorImpl.
                val currentBeatsPath = GetCurrentBeatsPathInteractorImpl(
                    taskMarker,
                    currentTaskOperation
                )
                // StartSectionOperationInteractorImpl takes the static IO scope, a section
                // repository, the watch-task starter and the first beats path interactor.
                val startSectionOperation = StartSectionOperationInteractorImpl(
                    ioScope,
                    sectionRepo,
                    startWatchTask,
                    currentBeatsPath
                )
                val featureConfig = factory.featureConfigRepositoryProvider.get() as FeatureConfigSource
                val stateServiceHolder =
                    factory.songSettingsServiceProvider.get() as StateServiceHolder
                val sectionRepo1 =
                    factory.sectionRepository.get() as SectionRepositoryImpl
                val taskMarker1 = factory.taskRepositoryProvider.get() as TaskMarker
                val currentTaskOperation1 = factory.getCurrentTaskOperationInteractor()
                val currentBeatsPath1 = GetCurrentBeatsPathInteractorImpl(
                    taskMarker1,
                    currentTaskOperation1
                )
                val resourceProvider1 = factory.getCurrentPlayableTaskInteractor()
                val sectionsAvailable =
                    GetIsSongSectionsAvailableInteractorImpl(
                        currentBeatsPath1,
                        resourceProvider1
                    )
                val userStore = factory.userStore.get() as UserStore
                val stateServiceHolder1 =
                    factory.songSettingsServiceProvider.get() as StateServiceHolder
                val metadataHolder = factory.songSectionsInteractor()
                val featureConfig1 = factory.featureConfigRepositoryProvider.get() as FeatureConfigSource
                // GetSectionStatusInteractor combines a state service holder, the song sections
                // interactor and a feature config source.
                val sectionStatus = GetSectionStatusInteractor(
                    stateServiceHolder1,
                    metadataHolder,
                    featureConfig1
                )
                // The section repository is read three times. One read goes inside the start
                // operation interactor, and the view model receives the other two directly, in its
                // seventh and eleventh slots.
                val sectionRepo2 =
                    factory.sectionRepository.get() as SectionRepositoryImpl
                val sectionValidation = ComponentFactory.validateSectionEditInteractor(factory)
                // Twelve arguments. The validation interactor from the static helper is last, and
                // branch 54 calls the same helper.
                SongSectionsViewModel(
                    dispatcher,
                    songSectionEdit,
                    resourceProvider,
                    startSectionOperation,
                    featureConfig,
                    stateServiceHolder,
                    sectionRepo1,
                    sectionsAvailable,
                    userStore,
                    sectionStatus,
                    sectionRepo2,
                    sectionValidation
                )
            }

            54 -> {
                val dispatcher = Dispatchers.IO
                Preconditions.checkNotNullFromProvides(dispatcher)
                val playerSettings =
                    factory.playerSettingsMarker.get() as PlayerSettingsMarker
                val userMarker =
                    factory.userRepositoryProvider.get() as UserMarker
                val mixerRepo =
                    factory.mixerRepositoryProvider.get() as MixerRepositoryCallbacks
                val featureConfig =
                    factory.featureConfigRepositoryProvider.get() as FeatureConfigSource
                val resourceProvider = factory.getCurrentPlayableTaskInteractor()
                // getShouldBlockExportForUserInteractor is a static ComponentFactory helper.
                // Branch 60 gives TrackEffectsViewModel a value from it.
                val blockExport = ComponentFactory.getShouldBlockExportForUserInteractor(factory)
                val userMarker1 =
                    factory.userRepositoryProvider.get() as UserMarker
                val playlistRepo =
                    factory.playlistRepositoryProvider.get() as PlaylistRepositoryContract
                val featureLimitation = factory.getFeatureLimitationInteractor()
                val songSectionEdit = GetSongSectionEditButtonStateInteractor(
                    userMarker1,
                    playlistRepo,
                    featureLimitation
                )
                // The upgrade-separation-enabled interactor comes from a static ComponentFactory
                // helper that takes the factory.
                val upgradeEnabled = ComponentFactory.getUpgradeSeparationEnabledInteractor(factory)
                val validateSectionEdit = ComponentFactory.validateSectionEditInteractor(factory)
                val stateServiceHolder =
                    factory.songSettingsServiceProvider.get() as StateServiceHolder
                val sectionRepo =
                    factory.sectionRepository.get() as SectionRepositoryImpl
                val metadataHolder = factory.songSectionsInteractor()
                val sectionRepo1 =
                    factory.sectionRepository.get() as SectionRepositoryImpl
                val featureConfig1 = factory.featureConfigRepositoryProvider.get() as FeatureConfigSource
                val playableTaskFlow = factory.getPlayableTaskFlowInteractor()
                // The dispatcher is checked again before SyncSectionsInteractorImpl, which takes
                // it as its last argument.
                Preconditions.checkNotNullFromProvides(dispatcher)
                val syncSections = SyncSectionsInteractorImpl(
                    sectionRepo1,
                    featureConfig1,
                    playableTaskFlow,
                    dispatcher
                )
                val playbackStyleProvider = ComponentFactory.createPlaybackStyleProvider(factory)
                val shouldShowChordsBadge =
                    factory.shouldShowChordsBadgeInteractor.get() as ShouldShowChordsBadgeInteractor
                val markChordsBadge =
                    factory.markChordsBadgeAsOpenedInteractor.get() as MarkChordsBadgeAsOpenedInteractor
                // GetIsDefaultChordNotationInteractor draws its chord notation repository and
                // current playable task interactor from appComponent, not from the factory.
                val appComponent = interactorComponent.appComponent
                val chordNotationRepo = appComponent.chordNotationRepository()
                val resourceProvider1 = appComponent.getCurrentPlayableTaskInteractor()
                val isDefaultChordNotation =
                    GetIsDefaultChordNotationInteractor(dispatcher, chordNotationRepo, resourceProvider1)
                val resourceProvider2 = factory.resourceProvider()
                // Nineteen arguments. The composed sync sections, edit button state and default
                // chord notation interactors sit among many provider reads, and the order must
                // follow the constructor.
                SongSettingsViewModel(
                    dispatcher,
                    playerSettings,
                    userMarker,
                    mixerRepo,
                    featureConfig,
                    resourceProvider,
                    blockExport,
                    songSectionEdit,
                    upgradeEnabled,
                    validateSectionEdit,
                    stateServiceHolder,
                    sectionRepo,
                    metadataHolder,
                    syncSections,
                    playbackStyleProvider,
                    shouldShowChordsBadge,
                    markChordsBadge,
                    isDefaultChordNotation,
                    resourceProvider2
                )
            }

            55 -> {
                val dispatcher = Dispatchers.IO
                Preconditions.checkNotNullFromProvides(dispatcher)
                val userMarker =
                    factory.userRepositoryProvider.get() as UserMarker
                val taskListing = ComponentFactory.playlistTaskListInteractor(factory)
                val demoPlaylistTasks = factory.getDemoPlaylistTasksInteractor()
                val uploadRepo = factory.uploadRepository()
                // GetLatestUploadsStateUseCaseImpl is built per call over the factory's upload
                // repository. The cancel interactor below uses the appComponent's upload
                // repository instead.
                val latestUploads = GetLatestUploadsStateUseCaseImpl(uploadRepo)
                val taskDeletion =
                    factory.taskDeletionInteractor.get() as TaskDeletionInteractorImpl
                val taskOffload =
                    factory.taskOffloadInteractorProvider.get() as TaskOffloadInteractorImpl
                val playlistRepo =
                    factory.playlistRepositoryProvider.get() as PlaylistRepositoryContract
                val searchRepo = factory.searchRepository()
                val taskMarker = factory.taskRepositoryProvider.get() as TaskMarker
                val playlistsProvider = ComponentFactory.removeNonEditableSharedPlaylistsProvider(factory)
                // playlistsProvider comes from createPlaylistsProvider and playlistsProvider1 from
                // jamSessionNotificationPlaylistProvider. SongsListViewModel takes them at adjacent
                // positions 11 and 12, so a swap would compile.
                val playlistsProvider1 =
                    factory.jamSessionNotificationPlaylistProvider()
                val playlistRepo1 =
                    interactorComponent.appComponent.playlistRepositoryProvider.get() as PlaylistRepositoryContract
                val repositoryHolder = RefreshPlaylistInteractor(playlistRepo1)
                val refreshUnread =
                    ComponentFactory.refreshUnreadNotificationInteractor(factory)
                val taskDataUpdate = factory.taskDataUpdateProvider.get() as TaskDataUpdate
                val resourceProvider = factory.resourceProvider()
                // The dispatcher is checked again before CancelUploadInteractor, which is wired
                // exactly as in branch 4.
                Preconditions.checkNotNullFromProvides(dispatcher)
                val appComponent = interactorComponent.appComponent
                val uploadResources = appComponent.taskItemResourceProvider()
                val uploadRepo1 = appComponent.uploadRepository()
                val uploadCleanup = UploadCleanup(uploadRepo1)
                val uploadRepo2 = appComponent.uploadRepository()
                val inMemoryCreator = InMemoryUploadCreator(uploadRepo2, 1)
                val cancelUpload =
                    CancelUploadInteractor(
                        dispatcher,
                        uploadResources,
                        uploadCleanup,
                        inMemoryCreator
                    )
                // Seventeen arguments, starting with the checked dispatcher and ending with the
                // cancel-upload interactor.
                SongsListViewModel(
                    dispatcher,
                    userMarker,
                    taskListing,
                    demoPlaylistTasks,
                    latestUploads,
                    taskDeletion,
                    taskOffload,
                    playlistRepo,
                    searchRepo,
                    taskMarker,
                    playlistsProvider,
                    playlistsProvider1,
                    repositoryHolder,
                    refreshUnread,
                    taskDataUpdate,
                    resourceProvider,
                    cancelUpload
                )
            }

            56 -> {
                val userMarker = factory.userRepositoryProvider.get() as UserMarker
                val featureRelease =
                    factory.featureReleaseInteractor.get() as FeatureReleaseInteractor
                val installTimeChecker =
                    factory.installTimeChecker.get() as InstallTimeChecker
                val migrationRunner =
                    factory.migrationRunner.get() as MigrationRunner
                val userStore = factory.userStore.get() as UserStore
                val refreshFeaturesConfigs =
                    InteractorComponent.provideRefreshFeaturesConfigsInteractor(interactorComponent)
                // SplashScreenViewModel takes the install time checker and migration runner from
                // providers, plus the static refresh-features-configs interactor last.
                SplashScreenViewModel(
                    userMarker,
                    featureRelease,
                    installTimeChecker,
                    migrationRunner,
                    userStore,
                    refreshFeaturesConfigs
                )
            }

            57 -> {
                val playlistsProvider = factory.jamSessionNotificationPlaylistProvider()
                val refreshUnread =
                    ComponentFactory.refreshUnreadNotificationInteractor(factory)
                val resourceDimensions =
                    factory.resourceDimensions.get() as ResourceDimensions
                val userMarker = factory.userRepositoryProvider.get() as UserMarker
                // Four arguments: the jam session playlist provider, the static unread refresh
                // interactor, the resource dimensions and the user marker.
                TabNavigationViewModel(
                    playlistsProvider,
                    refreshUnread,
                    resourceDimensions,
                    userMarker
                )
            }

            58 -> {
                val trackRepo =
                    factory.trackRepositoryProvider.get() as TrackRepositoryImpl
                val mixerFeatureTracker = factory.mixerFeatureTrackerProvider.get() as MixerFeatureTracker
                val taskById = factory.getTaskByIdInteractor()
                // The download view model takes the concrete track repository, the mixer feature
                // tracker and the task-by-id lookup.
                TrackDownloadViewModel(trackRepo, mixerFeatureTracker, taskById)
            }

            59 -> {
                val mixerOperator = factory.mixerOperatorProvider.get() as MixerOperator
                // This view model takes only the mixer operator cast to MixerOperator.
                MixerOperatorViewModel(mixerOperator)
            }

            60 -> {
                val mixerRepo =
                    factory.mixerRepositoryProvider.get() as MixerRepositoryCallbacks
                val shouldBlockExport = ComponentFactory.getShouldBlockExportForUserInteractor(factory)
                val mixerOperator = factory.mixerOperatorProvider.get() as MixerOperator
                // Arguments are the mixer repository, the static block-export interactor and the
                // mixer operator.
                TrackEffectsViewModel(mixerRepo, shouldBlockExport, mixerOperator)
            }

            61 -> {
                val mixerOperator = factory.mixerOperatorProvider.get() as MixerOperator
                val trackAudioMixRequest = factory.getTrackAudioMixRequestInteractor()
                // The export view model takes the mixer operator and one track audio mix request
                // interactor.
                TrackExportViewModel(mixerOperator, trackAudioMixRequest)
            }

            62 -> {
                val mixerRepo =
                    factory.mixerRepositoryProvider.get() as MixerRepositoryCallbacks
                val mixerCoroutine = ComponentFactory.moisesMixerOperator(factory)
                val trackInteractionTracker =
                    factory.trackInteractionTracker.get() as TrackInteractionTracker
                val mixerFeatureTracker = factory.mixerFeatureTrackerProvider.get() as MixerFeatureTracker
                val mixerOperator = factory.mixerOperatorProvider.get() as MixerOperator
                val attachedTrackIds = factory.getAttachedTrackIdsInteractor()
                // SetTrackBalanceInteractorImpl and ResetTrackBalanceInteractorImpl each receive
                // their own reads of the mixer operator provider and attached track ids accessor.
                // The local named mixerCoroutine comes from the static moisesMixerOperator helper,
                // as in branch 32.
                val setTrackBalance = SetTrackBalanceInteractorImpl(mixerOperator, attachedTrackIds)
                val mixerOperator1 = factory.mixerOperatorProvider.get() as MixerOperator
                val attachedTrackIds1 = factory.getAttachedTrackIdsInteractor()
                val resetTrackBalance = ResetTrackBalanceInteractorImpl(mixerOperator1, attachedTrackIds1)
                TrackPanViewModel(
                    mixerRepo,
                    mixerCoroutine,
                    trackInteractionTracker,
                    mixerFeatureTracker,
                    setTrackBalance,
                    resetTrackBalance
                )
            }

            63 -> {
                val purchaseListener =
                    factory.purchaseManagerProvider.get() as PurchaseListener
                val userMarker = factory.userRepositoryProvider.get() as UserMarker
                val remoteConfig = RemoteConfigFlags.instance
                val effectItem = ComponentFactory.paginationHandlersHolder(factory)
                val userPreferences =
                    factory.userPreferencesManager.get() as UserPreferencesManager
                val notificationUtils = factory.getDatabaseDao()
                // IsAllActivityNotificationEnabledInteractorImpl combines the preferences manager
                // with the getDatabaseDao() value.
                val allActivityNotification =
                    IsAllActivityNotificationEnabledInteractorImpl(
                        userPreferences,
                        notificationUtils
                    )
                val userOffering =
                    factory.getUserOfferingInteractor.get() as GetUserOfferingInteractorImpl
                val activeAbTest = factory.getActiveABTestInteractor()
                // Six arguments: purchase listener, user marker, pagination holder, notification
                // interactor, user offering, then the active A/B test.
                TrialBenefitsContainerViewModel(
                    purchaseListener,
                    userMarker,
                    effectItem,
                    allActivityNotification,
                    userOffering,
                    activeAbTest
                )
            }

            64 -> {
                val mixerRepo =
                    factory.mixerRepositoryProvider.get() as MixerRepositoryCallbacks
                val mixerOperator = factory.mixerOperatorProvider.get() as MixerOperator
                val playbackControlsTracker =
                    factory.playbackControlsTracker.get() as PlaybackControlsTracker
                val mixerFeatureTracker = factory.mixerFeatureTrackerProvider.get() as MixerFeatureTracker
                val operationState = factory.getOperationStateInteractor()
                // The trim selector takes the mixer repository, mixer operator, playback controls
                // tracker, feature tracker and operation state interactor.
                TrimSelectorViewModel(
                    mixerRepo,
                    mixerOperator,
                    playbackControlsTracker,
                    mixerFeatureTracker,
                    operationState
                )
            }

            65 -> {
                val taskMarker = factory.taskRepositoryProvider.get() as TaskMarker
                val currentTaskOperation = factory.getCurrentTaskOperationInteractor()
                val playableTaskProcessor = factory.playableTaskProcessor()
                val cacheBeatChords = factory.cacheBeatChordsInteractor()
                // ApplySongUpgradeInteractorImpl combines the playable task processor and the
                // cache-beat-chords interactor. The play queue operator is cast to the concrete
                // QueueOperatorImpl.
                val applySongUpgrade = ApplySongUpgradeInteractorImpl(playableTaskProcessor, cacheBeatChords)
                val playQueueOperator = factory.queueOperatorProvider.get() as QueueOperatorImpl
                UpgradabilityViewModel(taskMarker, currentTaskOperation, applySongUpgrade, playQueueOperator)
            }

            66 -> {
                val goalRepo = factory.goalRepository.get() as GoalRepositoryImpl
                val userMarker = factory.userRepositoryProvider.get() as UserMarker
                // The goals view model takes the concrete goal repository and the user marker.
                UserGoalsViewModel(goalRepo, userMarker)
            }

            67 -> {
                val userPreferences =
                    factory.userPreferencesManager.get() as UserPreferencesManager
                val notificationUtils = factory.getDatabaseDao()
                val featureConfig = factory.featureConfigRepositoryProvider.get() as FeatureConfigSource
                // Arguments are the preferences manager, the getDatabaseDao() value and the
                // feature config source.
                UserNotificationsCenterViewModel(userPreferences, notificationUtils, featureConfig)
            }

            68 -> {
                val authManager = factory.authManager.get() as AuthManagerImpl
                val userMarker = factory.userRepositoryProvider.get() as UserMarker
                // The re-auth view model takes the auth manager first and the user marker second.
                UserReAuthViewModel(authManager, userMarker)
            }

            69 -> {
                val playerSettings =
                    factory.playerSettingsMarker.get() as PlayerSettingsMarker
                val userMarker = factory.userRepositoryProvider.get() as UserMarker
                val authManager = factory.authManager.get() as AuthManagerImpl
                val userPreferences =
                    factory.userPreferencesManager.get() as UserPreferencesManager
                val taskOffload =
                    factory.taskOffloadInteractorProvider.get() as TaskOffloadInteractorImpl
                val defaultSeparation =
                    factory.defaultSeparationOptionInteractor.get() as DefaultSeparationOption
                val featureConfig = factory.featureConfigRepositoryProvider.get() as FeatureConfigSource
                // Seven arguments, all read from providers. The task offload and default
                // separation values are cast to concrete or interface types as in other branches.
                UserSettingsViewModel(
                    playerSettings,
                    userMarker,
                    authManager,
                    userPreferences,
                    taskOffload,
                    defaultSeparation,
                    featureConfig
                )
            }

            70 -> {
                val dispatcher = Dispatchers.IO
                Preconditions.checkNotNullFromProvides(dispatcher)
                val authManager = factory.authManager.get() as AuthManagerImpl
                // The sign dialog takes only the checked dispatcher and the auth manager.
                UserSignDialogViewModel(dispatcher, authManager)
            }

            71 -> {
                val userMarker = factory.userRepositoryProvider.get() as UserMarker
                // The verify view model takes only the user marker from the factory provider.
                VerifyEmailViewModel(userMarker)
            }

            72 -> {
                // Only the voice studio service comes from a provider, read from appComponent. The
                // remote data source, repository and use case wrapping it are all constructed here
                // on each call.
                val voiceStudioService = interactorComponent.appComponent.voiceStudioService.get() as VoiceStudioService
                val remoteDataSource = VoiceStudioRemoteDataSource(voiceStudioService)
                val repository = VoiceStudioRepository(remoteDataSource)
                val useCase = GetVoiceConversionsUseCase(repository)
                VoiceStudioViewModel(useCase)
            }

            73 -> {
                val dispatcher = Dispatchers.IO
                Preconditions.checkNotNullFromProvides(dispatcher)
                val videoPlayer = VideoPlayerComponent.createVideoPlayer(videoPlayerComponent)
                // This branch is wired like branches 35 and 74: a checked dispatcher plus a video
                // player from the static VideoPlayerComponent helper.
                WelcomeNewViewModel(dispatcher, videoPlayer)
            }

            74 -> {
                val dispatcher = Dispatchers.IO
                Preconditions.checkNotNullFromProvides(dispatcher)
                val videoPlayer = VideoPlayerComponent.createVideoPlayer(videoPlayerComponent)
                // The same dispatcher and video player wiring as branch 73.
                WelcomeViewModel(dispatcher, videoPlayer)
            }

            75 -> {
                // Branches 75 to 80 pass this provider itself, rather than any dependency, to the
                // binding constructors.
                ApplanguageSelectorBinding(this)
            }

            76 -> {
                GroupPlanInviteBinding(this)
            }

            77 -> {
                InviteMembersBinding(this)
            }

            78 -> {
                SharePlaylistBinding(this)
            }

            79 -> {
                SongInstructionsBinding(this)
            }

            80 -> {
                VideoLoopBinding(this)
            }

            else -> {
                // The unmatched providerId is carried as the error's detail, so an id with no
                // branch raises an error instead of yielding a value.
                throw AssertionError(providerId)
            }
        }
    }
}
