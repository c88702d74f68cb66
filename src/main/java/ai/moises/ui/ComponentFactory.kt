/*
 * Assembles the app's object graph by hand. Provider fields each wrap a numbered
 * SwitchingProvider, and most are memoized with Dagger's DoubleCheck or SingleCheck; they hand out
 * shared repositories, stores, trackers and factories. The builder methods, here and in the
 * companion, create new interactors and processors on each call: they pull those shared objects,
 * cast each to the type its constructor needs, and pass them on positionally. Builders call one
 * another, so one request can fan out through many providers and nest processors or interceptors
 * that each take the next one as a constructor argument. The component also serves analytics and
 * Hilt entry points and builds the activity-retained and service components over itself. The field
 * initializers shown only wrap providers and call no get(), so shared objects are created on their
 * first request.
 */
package ai.moises.ui

import ai.moises.data.sharedpreferences.userstore.UserSharedPreferencesImpl
import ai.moises.domain.interactor.getistaskmigratedinteractor.GetIsTaskMigratedInteractor
import ai.moises.domain.interactor.getcurrentbeatschordoperationinteractor.GetCurrentBeatsChordOperationInteractor
import ai.moises.player.countin.CountInOperatorImpl
import ai.moises.data.repository.featureconfigrepository.FeatureConfigRepositoryImpl
import ai.moises.data.repository.userrepository.UserRepositoryImpl
import ai.moises.data.dao.NotificationUtils
import ai.moises.utils.UserPreferencesManager
import adaptinteraction.AdaptInteractionTracker
import ai.moises.analytics.analyticsclient.ConversionClient
import ai.moises.analytics.analyticsclient.ConversionClientEntryPoint
import ai.moises.analytics.analyticsclient.RudderClientEntryPoint
import ai.moises.analytics.analyticsclient.RudderStackClient
import ai.moises.data.repository.userrepository.UserRepository
import ai.moises.api.graphql.ApolloManager
import ai.moises.domain.processor.operationinputdataprocessor.BeatChordsOperationInputDataProcessor
import ai.moises.data.dao.PaginationHandlersHolder
import ai.moises.data.dao.MultiRoleHolder as TaskTracksHandler
import ai.moises.data.database.impl.inmemory.database.UploadDaoHolder
import ai.moises.data.datainterceptor.task.HandlePendingTasksInterceptor
import ai.moises.data.datainterceptor.task.SuccessfullyTasksInterceptor
import ai.moises.data.dataupdate.task.TaskDataUpdate
import ai.moises.data.pagination.PaginationHandlerProvider
import ai.moises.data.repository.beatschordsrepository.BeatsChordsRepository
import ai.moises.data.repository.campaignrepository.CampaignRepositoryImpl
import ai.moises.data.repository.chordnotationrepository.ChordNotationRepository
import ai.moises.data.repository.featureconfigrepository.FeatureConfigSource
import ai.moises.data.repository.featureslimitationrepository.FeaturesLimitationRepositoryImpl
import ai.moises.data.repository.grouprepository.GroupRemoteDataSource
import ai.moises.data.repository.grouprepository.GroupRepository
import ai.moises.data.repository.mixerrepository.MixerRepositoryCallbacks
import ai.moises.data.repository.mixerrepository.MixerRepositoryImpl
import ai.moises.data.repository.mixerrepository.MixerRepositoryObserver
import ai.moises.data.repository.notificationrepository.NotificationRepository
import ai.moises.data.repository.playlistrepository.PlaylistRepositoryContract
import ai.moises.data.repository.searchrepository.SearchRemoteDataSource
import ai.moises.data.repository.searchrepository.SearchRepositoryDependencies
import ai.moises.data.repository.searchrepository.SearchRepositoryImpl
import ai.moises.data.repository.taskrepository.TaskMarker
import ai.moises.data.repository.timepaywallrepository.TimePaywallRepository
import ai.moises.data.repository.trackrepository.TrackRepositoryImpl
import ai.moises.data.repository.userrepository.UserMarker
import ai.moises.data.service.local.chordnotation.ChordNotationDataStore
import ai.moises.data.service.local.songsettings.StateServiceHolder
import ai.moises.data.sharedpreferences.TrackDurationPreferences
import ai.moises.data.upload.repository.UploadRepositoryImpl
import ai.moises.domain.getcurrenttaskmetronomeinteractor.GetCurrentTaskMetronomeInteractorImpl
import ai.moises.domain.interactor.currentplayabletaskinteractor.GetCurrentPlayableTaskInteractor
import ai.moises.domain.interactor.FetchPlayableTracks
import ai.moises.domain.interactor.cachebeatchordsinteractor.CacheBeatChordsInteractor
import ai.moises.domain.interactor.discardoutdatedtracksinteractor.DiscardOutdatedTracksInteractorImpl
import ai.moises.domain.interactor.downloadplayabletracksinteractor.DownloadPlayableTracksInteractorImpl
import ai.moises.domain.interactor.getactiveabtest.GetActiveABTestInteractorImpl
import ai.moises.domain.interactor.getattatchedtrackidsinteractor.GetAttachedTrackIdsInteractorImpl
import ai.moises.domain.chordtransposer.BasicChordTransposer
import ai.moises.utils.ResourceDimensions
import ai.moises.domain.interactor.getbeatchordsinteractor.GetBeatChordsByLevelInteractor
import ai.moises.domain.interactor.getbeatchordsinteractor.GetBeatChordsInteractorImpl
import ai.moises.domain.interactor.getblockedtrackidsinteractor.GetBlockedTrackIdsInteractorImpl
import ai.moises.domain.interactor.getcampaignoffersinteractor.GetCampaignOffersInteractorImpl
import ai.moises.domain.interactor.getcurrentsongkeyinteractor.GetCurrentSongKeyInteractorImpl
import ai.moises.domain.interactor.getcurrenttaskoperationinteractor.GetCurrentTaskOperationInteractorImpl
import ai.moises.domain.interactor.getcurrenttaskoperationsinteractor.GetCurrentTaskOperationsInteractorImpl
import ai.moises.domain.interactor.getday1discountdurationinteractor.GetDay1DiscountDurationInteractor
import ai.moises.domain.interactor.getdayoneofferremainingtime.GetDayOneOfferRemainingTimeImpl
import ai.moises.domain.interactor.getdemoplaylisttasksinteractor.GetDemoPlaylistTasksInteractorImpl
import ai.moises.domain.interactor.getfeatureconfigasyncinteractor.GetFeatureConfigAsyncInteractor
import ai.moises.domain.interactor.getfeaturelimitation.GetFeatureLimitationInteractorImpl
import ai.moises.domain.interactor.gethasaccesstomixerpremiumcontentinteractor.GetHasAccessToMixerPremiumContentInteractorImpl
import ai.moises.domain.interactor.getisoperationcachedinteractor.OperationCachedChecker
import ai.moises.domain.interactor.getisplaybackpastfreecontentlimitinteractor.GetIsPlaybackPastFreeContentLimitInteractorImpl
import ai.moises.domain.interactor.getistaskcachedinteractor.GetIsTaskCachedInteractorImpl
import ai.moises.domain.interactor.getoperationstateinteractor.GetOperationStateInteractorImpl
import ai.moises.domain.interactor.getplayabletaskflowinteractor.GetPlayableTaskFlowInteractorImpl
import ai.moises.domain.interactor.getplayabletaskinteractor.GetPlayableTaskInteractorImpl
import ai.moises.domain.interactor.getplaylistfirsttaskspageinteractor.GetPlaylistFirstTasksPageInteractor
import ai.moises.domain.interactor.getselectedsectionsinteractor.GetSelectedSectionsInteractor
import ai.moises.domain.interactor.getshouldblockexportforuserinteractorimpl.GetShouldBlockExportForUserInteractorImpl
import ai.moises.domain.interactor.gettaskbyidinteractor.GetTaskByIdInteractorImpl
import ai.moises.domain.interactor.gettaskiteminteractor.GetTaskItemInteractorImpl
import ai.moises.domain.interactor.gettaskmetronomestatusinteractor.GetTaskMetronomeStatusInteractorImpl
import ai.moises.domain.interactor.gettaskstatusinteractor.GetTaskStatusInteractorImpl
import ai.moises.domain.interactor.gettimepaywallmetadatainteractor.GetTimePaywallMetadataInteractor
import ai.moises.domain.interactor.gettrackaudiomixrequestinteractor.GetTrackAudioMixRequestInteractorImpl
import ai.moises.domain.interactor.gettrackdurationinteractor.GetTrackDurationInteractorImpl
import ai.moises.domain.interactor.getupdatedtasksinteractor.GetUpdatedTasksInteractorImpl
import ai.moises.domain.interactor.getupgradeseparationenabledinteractor.GetUpgradeSeparationEnabledInteractorImpl
import ai.moises.domain.interactor.getuserblockedtrackrolesinteractor.GetUserBlockedTrackRolesInteractorImpl
import ai.moises.domain.interactor.migratetaskinteractor.MigrateTaskInteractorImpl
import ai.moises.domain.interactor.refreshunreadnotificationinteractor.RefreshUnreadNotificationInteractorImpl
import ai.moises.domain.interactor.shouldtriggeradaptinteractor.ShouldTriggerAdaptInteractorImpl
import ai.moises.domain.interactor.starttaskadaptifneededinteractor.StartTaskAdaptIfNeededInteractorImpl
import ai.moises.domain.interactor.startwatchtaskinteractor.StartWatchTaskInteractorImpl
import ai.moises.domain.interactor.tasklisting.TaskListInteractorImpl
import ai.moises.domain.interactor.taskoffloadinteractor.TaskOffloadInteractorImpl
import ai.moises.domain.interactor.triggertaskreprocessinteractor.TriggerTaskReprocessOperationInteractorImpl
import ai.moises.domain.interactor.updateplayabletasktypeinteractor.UpdatePlayableTaskTypeInteractorImpl
import ai.moises.domain.interactor.usertoken.UserTokenInteractorImpl
import ai.moises.domain.interactor.validatesectioneditinteractor.ValidateSectionEditInteractorImpl
import ai.moises.domain.playlistsprovider.JamSessionNotificationPlaylistProvider
import ai.moises.domain.playlistsprovider.NotificationPlaylistProvider
import ai.moises.domain.playlistsprovider.PlaylistsProviderImpl
import ai.moises.domain.playlistsprovider.RemoveNonEditableSharedPlaylistsProvider
import ai.moises.domain.processor.operationinputdataprocessor.LyricsOperationInputDataProcessor
import ai.moises.domain.processor.operationinputdataprocessor.SectionOperationInputDataProcessor
import ai.moises.domain.processor.playabletaskprocessor.ApplyChangeSeparateOperationProcessor
import ai.moises.domain.processor.playabletaskprocessor.DiscardOutdatedPlayableTaskProcessor
import ai.moises.domain.processor.playabletaskprocessor.MigratePlayableTaskProcessor
import ai.moises.domain.processor.playabletaskprocessor.MixerDurationMigrationPlayableTaskProcessor
import ai.moises.domain.processor.playabletaskprocessor.TracksDurationPlayableTaskProcessor
import ai.moises.domain.processor.playabletaskprocessor.UpdatePlayableTaskTypeProcessor
import ai.moises.domain.processor.subscriptionsprocessor.FilterPurchasableSubscriptionProcessor
import ai.moises.download.DownloadRegistry
import ai.moises.engine.exportengine.ExportEngineImpl
import ai.moises.player.countin.CountInListener
import ai.moises.player.loopsection.LoopSectionOperatorImpl
import ai.moises.player.mixer.engine.MoisesMixerEngine
import ai.moises.player.mixer.operator.MixerOperator
import ai.moises.player.mixer.operator.MoisesMixerOperator
import ai.moises.player.playqueue.operator.QueueOperatorImpl
import ai.moises.purchase.PurchaseListener
import ai.moises.utils.AppFilesManager
import android.content.Context
import app.support.AppSupport
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import android.app.Service
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint
import dagger.hilt.components.SingletonComponent
import app.eventdata.EventRepository
import holder.ValueHolder
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.internal.GeneratedComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import ai.moises.data.sharedpreferences.datastore.TaskDataStoreImpl
import ai.moises.domain.interactor.resetplayabletaskmixerstateinteractor.ResetPlayableTaskMixerStateInteractor
import ai.moises.domain.interactor.taskseparationtypeselected.GetTaskSeparationTypeSelectedInteractor
import ai.moises.domain.interactor.taskseparationtypeselected.SetTaskSeparationTypeSelectedInteractor
import ai.moises.domain.interactor.getcapovalueinteractor.GetCapoValueInteractor
import playerservice.PlayerServiceManager
import jalletec.MixerFeatureTracker
import app.operation.input.OperationInputFactory
import ai.moises.domain.processor.playlistprocessor.PlaylistProcessor
import dagger.internal.Preconditions
import resources.ResourceProvider
import ai.moises.domain.processor.operationinputdataprocessor.SeparateOperationInputDataProcessor
import app.state.MultiStateHolder
import ai.moises.domain.sectionprovider.SectionLabelRenameProviderFactory
import trackcache.TrackCacheStateManager
import updateinteraction.UpdateInteractionTracker
import ai.moises.data.upload.repository.UploadLocalDataSource
import app.util3.CommonUtils

/**
 * Application-wide dependency graph: holds the scoped providers and builds the
 * interactors, processors and repositories that depend on them.
 */
class ComponentFactory(
    @JvmField val applicationContextModule: ValueHolder,
    @JvmField val appSupport: AppSupport
) : ConversionClientEntryPoint, RudderClientEntryPoint, ApplicationEntryPoint, SingletonComponent, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    ServiceComponentBuilderEntryPoint, FragmentGetContextFix.FragmentGetContextFixEntryPoint, GeneratedComponent {
    /**
     * Static builders that take the component explicitly instead of using this. They reach its
     * provider fields and instance builders through the component parameter, so they work for any
     * ComponentFactory handed in and keep no state of their own.
     */
    companion object {
        /**
         * Builds a new song key interactor on the IO dispatcher on each call. It needs nothing
         * from the component, which is why it takes no parameter.
         */
        @JvmStatic
        fun getCurrentSongKeyInteractor(): GetCurrentSongKeyInteractorImpl {
            val ioDispatcher = Dispatchers.IO
            // Dagger's checkNotNullFromProvides throws NullPointerException only when its argument
            // is null. Dispatchers.IO is never null, so this passes and only records that the
            // value is treated as a provided binding. The same two lines recur in most builders
            // below.
            Preconditions.checkNotNullFromProvides(ioDispatcher)
            return GetCurrentSongKeyInteractorImpl(ioDispatcher)
        }

        /**
         * Each call creates a separate scope with its own SupervisorJob, so a failing child
         * coroutine does not cancel its siblings or other scopes. Nothing in this class keeps or
         * cancels the scope, so it lives as long as the object it is handed to. For example,
         * moisesMixerOperator calls this twice and so passes two independent scopes.
         */
        @JvmStatic
        fun ioCoroutineScope(): CoroutineScope {
            val ioDispatcher = Dispatchers.IO
            Preconditions.checkNotNullFromProvides(ioDispatcher)
            // Joining the dispatcher and a fresh SupervisorJob gives the scope IO threads by
            // default and a parent job that no other scope shares.
            return CoroutineScope(ioDispatcher + SupervisorJob())
        }

        @JvmStatic
        fun userRepositoryProviderOf(component: ComponentFactory): dagger.internal.Provider<Any> {
            return component.userRepositoryProvider
        }

        @JvmStatic
        internal fun removeNonEditableSharedPlaylistsProvider(component: ComponentFactory): RemoveNonEditableSharedPlaylistsProvider {
            val playlistsProviderImpl = PlaylistsProviderImpl(
                PlaylistProcessor,
                component.playlistRepositoryProvider.get() as PlaylistRepositoryContract,
                component.userRepositoryProvider.get() as UserMarker
            )
            val factory = component.removeNonEditableSharedPlaylistsProviderFactoryProvider.get() as RemoveNonEditableSharedPlaylistsProviderFactory
            // The returned provider holds only the PlaylistsProviderImpl built above.
            return RemoveNonEditableSharedPlaylistsProvider(playlistsProviderImpl)
        }

        @JvmStatic
        internal fun exportEngine(component: ComponentFactory): ExportEngineImpl {
            // The value in applicationContextModule must be the MainApplication. A value of
            // another type fails here with ClassCastException, and a null one fails at the cast
            // before the not-null check runs. The same rule holds in every builder that reads the
            // application.
            val application = component.applicationContextModule.value as MainApplication
            Preconditions.checkNotNullFromProvides(application)
            val mixerFeatureTracker = component.mixerFeatureTrackerProvider.get() as MixerFeatureTracker
            val trackRepository = component.trackRepositoryProvider.get() as TrackRepositoryImpl
            return ExportEngineImpl(application, mixerFeatureTracker, trackRepository)
        }

        @JvmStatic
        fun getCampaignOffersInteractor(component: ComponentFactory): GetCampaignOffersInteractorImpl {
            val ioDispatcher = Dispatchers.IO
            Preconditions.checkNotNullFromProvides(ioDispatcher)
            val userRepository = component.userRepositoryProvider.get() as UserMarker
            val campaignRepository = component.campaignRepositoryProvider.get() as CampaignRepositoryImpl
            // A new async feature config interactor over the shared feature config repository and
            // a token interactor.
            val featureConfigAsyncInteractor = component.getFeatureConfigAsyncInteractor()
            val userTokenInteractor = component.userTokenInteractor()
            val purchaseManager = component.purchaseManagerProvider.get() as PurchaseListener
            // Built through filterPurchasableSubscriptionProcessor, which reads the user
            // repository from the component held by the processor factory's switching provider.
            val filterProcessor = component.filterPurchasableSubscriptionProcessor()
            return GetCampaignOffersInteractorImpl(
                ioDispatcher,
                userRepository,
                campaignRepository,
                featureConfigAsyncInteractor,
                userTokenInteractor,
                purchaseManager,
                filterProcessor
            )
        }

        /** The capo value reader that the chords screens take as their playback style provider. */
        @JvmStatic
        fun createPlaybackStyleProvider(component: ComponentFactory): GetCapoValueInteractor =
            GetCapoValueInteractor(component.mixerRepositoryProvider.get() as MixerRepositoryCallbacks)

        @JvmStatic
        fun getDayOneOfferRemainingTime(component: ComponentFactory): GetDayOneOfferRemainingTimeImpl {
            return GetDayOneOfferRemainingTimeImpl(
                component.userRepositoryProvider.get() as UserRepositoryImpl,
                component.featureConfigRepositoryProvider.get() as FeatureConfigRepositoryImpl,
                GetDay1DiscountDurationInteractor(component.getFeatureConfigAsyncInteractor())
            )
        }

        @JvmStatic
        fun getShouldBlockExportForUserInteractor(component: ComponentFactory): GetShouldBlockExportForUserInteractorImpl {
            val ioDispatcher = Dispatchers.IO
            Preconditions.checkNotNullFromProvides(ioDispatcher)
            val mixerRepository = component.mixerRepositoryProvider.get() as MixerRepositoryCallbacks
            val userRepository = component.userRepositoryProvider.get() as UserMarker
            // This local holds the free-content-limit interactor despite its name; it is the third
            // interactor argument after the two repositories.
            val lifecycleUtility = component.getIsPlaybackPastFreeContentLimitInteractor()
            val hasAccessInteractor = component.getHasAccessToMixerPremiumContentInteractor()
            val metronomeInteractor = component.getCurrentTaskMetronomeInteractor()
            val mixerAdapter = component.getCurrentPlayableTaskInteractor()
            val featureConfigAsyncInteractor = component.getFeatureConfigAsyncInteractor()
            return GetShouldBlockExportForUserInteractorImpl(
                ioDispatcher,
                mixerRepository,
                userRepository,
                lifecycleUtility,
                hasAccessInteractor,
                metronomeInteractor,
                mixerAdapter,
                featureConfigAsyncInteractor
            )
        }

        @JvmStatic
        fun taskTracksHandler(component: ComponentFactory): TaskTracksHandler {
            val scope = ioCoroutineScope()
            val mixerAdapter = component.getCurrentPlayableTaskInteractor()
            val taskRepository = component.taskRepositoryProvider.get() as TaskMarker
            val trackRepository = component.trackRepositoryProvider.get() as TrackRepositoryImpl
            return TaskTracksHandler(scope, mixerAdapter, taskRepository, trackRepository)
        }

        @JvmStatic
        internal fun getUpgradeSeparationEnabledInteractor(component: ComponentFactory): GetUpgradeSeparationEnabledInteractorImpl {
            return GetUpgradeSeparationEnabledInteractorImpl(
                component.getCurrentPlayableTaskInteractor(),
                component.taskRepositoryProvider.get() as TaskMarker,
                component.getOperationStateInteractor()
            )
        }

        @JvmStatic
        fun playlistTaskListInteractor(component: ComponentFactory): TaskListInteractorImpl {
            // This scope belongs to the list interactor. downloadPlayableTracksInteractor creates
            // a second, independent scope for the download interactor, so cancelling one does not
            // affect the other.
            val scope = ioCoroutineScope()
            val ioDispatcher = Dispatchers.IO
            Preconditions.checkNotNullFromProvides(ioDispatcher)
            val trackRepository = component.trackRepositoryProvider.get() as TrackRepositoryImpl
            val updatedTasksInteractor = component.getUpdatedTasksInteractor()
            val playableTracksInteractor = component.downloadPlayableTracksInteractor()
            // Builds the whole playable task processor chain that playableTaskProcessor assembles,
            // about twenty objects per call.
            val taskProcessor = component.playableTaskProcessor()
            // The pagination field is a bare SwitchingProvider with no memo wrapper, so this class
            // adds no caching; each get() yields whatever the switching provider returns for its
            // id.
            val paginationHandlerProvider = component.playlistPaginationHandlerProvider.get() as PaginationHandlerProvider
            val beatChordsInteractor = component.cacheBeatChordsInteractor()
            return TaskListInteractorImpl(
                scope,
                ioDispatcher,
                trackRepository,
                paginationHandlerProvider,
                updatedTasksInteractor,
                playableTracksInteractor,
                taskProcessor,
                beatChordsInteractor
            )
        }

        @JvmStatic
        fun updatePlayableTaskTypeProcessor(component: ComponentFactory): UpdatePlayableTaskTypeProcessor {
            val trackDurationInteractor = GetTrackDurationInteractorImpl(component.trackRepositoryProvider.get() as TrackRepositoryImpl)
            val playableTaskInteractor = GetPlayableTaskInteractorImpl(
                component.trackRepositoryProvider.get() as TrackRepositoryImpl,
                GetCurrentTaskOperationsInteractorImpl(component.getTaskByIdInteractor(), component.getCurrentTaskOperationInteractor()),
                component.getTaskByIdInteractor()
            )
            // The type updater writes through the shared playlist repository.
            val playableTaskTypeInteractor = UpdatePlayableTaskTypeInteractorImpl(component.playlistRepositoryProvider.get() as PlaylistRepositoryContract)
            return UpdatePlayableTaskTypeProcessor(
                playableTaskTypeInteractor,
                TracksDurationPlayableTaskProcessor(trackDurationInteractor, playableTaskInteractor)
            )
        }

        @JvmStatic
        fun moisesMixerOperator(component: ComponentFactory): MoisesMixerOperator {
            val mixerEngine = component.mixerEngineProvider.get() as MoisesMixerEngine
            // Two calls to ioCoroutineScope give the operator two unrelated scopes, each with its
            // own SupervisorJob, for its two scope parameters.
            val scope = ioCoroutineScope()
            val ioDispatcher = Dispatchers.IO
            Preconditions.checkNotNullFromProvides(ioDispatcher)
            val backgroundScope = ioCoroutineScope()
            val queueOperator = component.queueOperatorProvider.get() as QueueOperatorImpl
            val application = component.applicationContextModule.value as MainApplication
            Preconditions.checkNotNullFromProvides(application)
            // A new interactor built with no arguments. Nothing from the component reaches it.
            val lifecycleUtility = GetCurrentBeatsChordOperationInteractor()
            val mixerSettingsStore = component.mixerSettingsStoreProvider.get() as PlayerServiceManager
            val loopSectionOperator = component.loopSectionOperatorProvider.get() as LoopSectionOperatorImpl
            // The count-in provider must yield a CountInOperatorImpl. countInListenerProvider
            // aliases the same provider, so every reader gets this one object.
            val countInListener = component.countInProvider.get() as CountInOperatorImpl
            val timePaywallMetadataInteractor = component.getTimePaywallMetadataInteractor()
            val beatsChordsRepository = component.beatsChordsRepositoryProvider.get() as BeatsChordsRepository
            // Dispatchers.IO fills both dispatcher parameters, so both scopes' work and any
            // explicit dispatcher switches run on the same IO pool.
            return MoisesMixerOperator(
                mixerEngine,
                scope,
                ioDispatcher,
                backgroundScope,
                ioDispatcher,
                queueOperator,
                application,
                lifecycleUtility,
                mixerSettingsStore,
                loopSectionOperator,
                countInListener,
                timePaywallMetadataInteractor,
                beatsChordsRepository
            )
        }

        @JvmStatic
        fun upcomingJamTaskListInteractor(component: ComponentFactory): TaskListInteractorImpl {
            val scope = ioCoroutineScope()
            val ioDispatcher = Dispatchers.IO
            Preconditions.checkNotNullFromProvides(ioDispatcher)
            val trackRepository = component.trackRepositoryProvider.get() as TrackRepositoryImpl
            val updatedTasksInteractor = component.getUpdatedTasksInteractor()
            val playableTracksInteractor = component.downloadPlayableTracksInteractor()
            val taskProcessor = component.playableTaskProcessor()
            // Bare SwitchingProvider with no memo wrapper, like the playlist handler.
            val paginationHandlerProvider = component.upcomingJamPaginationHandlerProvider.get() as PaginationHandlerProvider
            val beatChordsInteractor = component.cacheBeatChordsInteractor()
            return TaskListInteractorImpl(
                scope,
                ioDispatcher,
                trackRepository,
                paginationHandlerProvider,
                updatedTasksInteractor,
                playableTracksInteractor,
                taskProcessor,
                beatChordsInteractor
            )
        }

        @JvmStatic
        fun paginationHandlersHolder(component: ComponentFactory): PaginationHandlersHolder {
            return PaginationHandlersHolder(
                component.playlistPaginationHandlerProvider.get() as PaginationHandlerProvider,
                component.upcomingJamPaginationHandlerProvider.get() as PaginationHandlerProvider,
                component.playlistRepositoryProvider.get() as PlaylistRepositoryContract
            )
        }

        @JvmStatic
        fun refreshUnreadNotificationInteractor(component: ComponentFactory): RefreshUnreadNotificationInteractorImpl {
            return RefreshUnreadNotificationInteractorImpl(component.notificationRepositoryProvider.get() as NotificationRepository)
        }

        @JvmStatic
        fun startTaskAdaptIfNeededInteractor(component: ComponentFactory): StartTaskAdaptIfNeededInteractorImpl {
            val ioDispatcher = Dispatchers.IO
            Preconditions.checkNotNullFromProvides(ioDispatcher)
            val mixerRepository = component.mixerRepositoryProvider.get() as MixerRepositoryCallbacks
            val taskRepository = component.taskRepositoryProvider.get() as TaskMarker
            // The feature config repository is cast to its FeatureConfigSource interface, as in
            // most builders.
            val featureConfigRepository = component.featureConfigRepositoryProvider.get() as FeatureConfigSource
            val trackRepository = component.trackRepositoryProvider.get() as TrackRepositoryImpl
            val shouldTriggerAdaptInteractor = ShouldTriggerAdaptInteractorImpl(
                ioDispatcher,
                taskRepository,
                featureConfigRepository,
                trackRepository
            )
            // Builds the separate, beat-chords, lyrics and section processor chain anew on each
            // call.
            val reprocessInteractor = component.triggerTaskReprocessInteractor()
            return StartTaskAdaptIfNeededInteractorImpl(ioDispatcher, mixerRepository, shouldTriggerAdaptInteractor, reprocessInteractor)
        }

        @JvmStatic
        internal fun validateSectionEditInteractor(component: ComponentFactory): ValidateSectionEditInteractorImpl {
            return ValidateSectionEditInteractorImpl(
                component.userRepositoryProvider.get() as UserMarker,
                component.getCurrentPlayableTaskInteractor(),
                component.getFeatureLimitationInteractor(),
                component.songSectionsInteractor(),
                component.playlistRepositoryProvider.get() as PlaylistRepositoryContract
            )
        }
    }

    /**
     * Exposes this instance under a field name. Code reading self receives this same component,
     * not a copy.
     */
    @JvmField val self: ComponentFactory = this

    /** Builds the component that lives as long as an activity and its configuration changes. */
    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder = object : ActivityRetainedComponentBuilder {
        // The saved-state holder is ignored and the same builder is returned, so nothing from it
        // reaches the component built next.
        override fun savedStateHandleHolder(holder: SavedStateHandleHolder): ActivityRetainedComponentBuilder = this

        // Each build() creates a new VideoPlayerComponent over this component, so separate
        // retained components share this graph's memoized providers.
        override fun build(): ActivityRetainedComponent = VideoPlayerComponent(this@ComponentFactory)
    }

    /** No binding disables Hilt's fix of Fragment.getContext(), so the fix stays on. */
    override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()

    /** Builds the component of each started service (messaging, player, recorder). */
    override fun serviceComponentBuilder(): ServiceComponentBuilder = object : ServiceComponentBuilder {
        // The service instance is ignored and the builder returned unchanged; the component built
        // next is not tied to a particular service.
        override fun service(service: Service): ServiceComponentBuilder = this

        // Each build() creates a new ServiceBinder over this component.
        override fun build(): ServiceComponent = ServiceBinder(this@ComponentFactory)
    }

    /**
     * Each provider field is tied to a numeric id passed along with this. Every number from 0 to
     * 192 appears exactly once across these fields, and the ids do not follow declaration order.
     * The value from get() is cast where it is used, so an id that yields the wrong type fails
     * there with ClassCastException, not here.
     */
    @JvmField val apolloManagerProvider: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchingProvider(this, 2))
    /**
     * DoubleCheck memoizes the first get() under a lock, so every later get() from any thread
     * returns that same object. Fields wrapped this way act as one instance per component.
     */
    @JvmField val apolloClientProvider: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchingProvider(this, 1))
    @JvmField val eventRepositoryProvider: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchingProvider(this, 0))
    @JvmField val userDao: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchingProvider(this, 5))
    @JvmField val userDataSource: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchingProvider(this, 4))
    /**
     * Not wrapped, so this class adds no caching. Each get() is answered directly by the switching
     * provider for id 7.
     */
    @JvmField val userFirebaseRemoteService: dagger.internal.Provider<Any> = SwitchingProvider(this, 7)
    @JvmField val userRemoteSources: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchingProvider(this, 6))
    /**
     * The shared user repository. Call sites cast it to UserMarker, UserRepositoryImpl or
     * UserRepository, so the one memoized object has to fit all three.
     */
    @JvmField val userRepositoryProvider: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchingProvider(this, 3))
    /**
     * SingleCheck memoizes without a lock. Under concurrent first calls the delegate may run more
     * than once, though later calls return a stored value. Worker factories, processor factories
     * and deep-link factories use this form.
     */
    @JvmField val additionalWorkerFactoryProvider: dagger.internal.Provider<Any> = dagger.internal.SingleCheck.provider(SwitchingProvider(this, 8))
    @JvmField val saveFileWorkerFactoryProvider: dagger.internal.Provider<Any> = dagger.internal.SingleCheck.provider(SwitchingProvider(this, 9))
    @JvmField val trackCacheStateManagerProvider: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchingProvider(this, 12))
    @JvmField val appFilesManagerProvider: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchingProvider(this, 13))
    @JvmField val tasksDownloadListProvider: dagger.internal.Provider<Any> = dagger.internal.SingleCheck.provider(SwitchingProvider(this, 15))
    @JvmField val tracksDownloadManager: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchingProvider(this, 14))
    /**
     * The shared track repository, cast to TrackRepositoryImpl at every site shown. Because it is
     * memoized, repeated get() calls in one builder, such as the two in
     * getCurrentTaskMetronomeInteractor, return the same object.
     */
    @JvmField val trackRepositoryProvider: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchingProvider(this, 11))
    /**
     * Typed as SwitchingProvider instead of Provider<Any>, with no memo wrapper. The four
     * operation input processors in triggerTaskReprocessInteractor each call get() on it through a
     * factory's component.
     */
    @JvmField val operationInputFactory: SwitchingProvider = SwitchingProvider(this, 19)
    @JvmField val taskRemoteService: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchingProvider(this, 18))
    @JvmField val taskEventSource: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchingProvider(this, 17))
    /**
     * Not memoized here. taskRepositoryAdapter and setTaskSeparationTypeSelectedInteractor each
     * call get() and cast the result to TaskDataStoreImpl, so they receive whatever the switching
     * provider returns per call.
     */
    @JvmField val dataStoreAccess: dagger.internal.Provider<Any> = SwitchingProvider(this, 22)
    @JvmField val appDatabase: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchingProvider(this, 23))
    @JvmField val taskLocalService: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchingProvider(this, 21))
    @JvmField val metronomeStatusDao: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchingProvider(this, 24))
    @JvmField val taskLocalDataSource: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchingProvider(this, 20))
    @JvmField val preferencesStore: dagger.internal.Provider<Any> = SwitchingProvider(this, 25)
    @JvmField val taskDataUpdateProvider: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchingProvider(this, 26))
    /**
     * The shared task repository, cast to TaskMarker everywhere it is read. Most interactors in
     * this file depend on it, directly or through getTaskByIdInteractor.
     */
    @JvmField val taskRepositoryProvider: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchingProvider(this, 16))
    @JvmField val taskDownloadWorkerFactoryProvider: dagger.internal.Provider<Any> = dagger.internal.SingleCheck.provider(SwitchingProvider(this, 10))
    @JvmField val playlistRemoteService: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchingProvider(this, 30))
    @JvmField val playlistRemoteServiceWrapper: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchingProvider(this, 29))
    @JvmField val playlistCacheService: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchingProvider(this, 32))
    @JvmField val playlistLocalServiceWrapper: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchingProvider(this, 31))
    @JvmField val setlistDataStore: dagger.internal.Provider<Any> = SwitchingProvider(this, 33)
    /**
     * The shared playlist repository, cast to PlaylistRepositoryContract. It is used by the
     * playlist providers, the pagination holder, section edit validation and the playable task
     * type updater.
     */
    @JvmField val playlistRepositoryProvider: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchingProvider(this, 28))
    @JvmField val inMemoryDatabase: dagger.internal.Provider<Any> = SwitchingProvider(this, 36)
    @JvmField val inMemoryUploadSource: dagger.internal.Provider<Any> = SwitchingProvider(this, 35)
    @JvmField val uploadDaoHolderProvider: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchingProvider(this, 34))
    /**
     * The shared feature config repository. It is cast to FeatureConfigSource in most places and
     * to FeatureConfigRepositoryImpl in getDayOneOfferRemainingTime, so its object must be that
     * class.
     */
    @JvmField val featureConfigRepositoryProvider: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchingProvider(this, 38))
    @JvmField val defaultSeparationOptionInteractor: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchingProvider(this, 37))
    @JvmField val taskSubmissionWorkerFactoryProvider: dagger.internal.Provider<Any> = dagger.internal.SingleCheck.provider(SwitchingProvider(this, 27))
    @JvmField val notificationChannelMarker: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchingProvider(this, 41))
    @JvmField val notificationPreferenceMarker: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchingProvider(this, 42))
    /**
     * The shared notification repository. Besides the refresh interactor,
     * NotificationPlaylistProvider reads it through the notification playlist factory's component.
     */
    @JvmField val notificationRepositoryProvider: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchingProvider(this, 40))
    @JvmField val unreadNotificationsWorkerFactoryProvider: dagger.internal.Provider<Any> = dagger.internal.SingleCheck.provider(SwitchingProvider(this, 39))
    @JvmField val nativeMixer: dagger.internal.Provider<Any> = SwitchingProvider(this, 46)
    @JvmField val audioEventHelper: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchingProvider(this, 47))
    @JvmField val playTimer: dagger.internal.Provider<Any> = SwitchingProvider(this, 48)
    @JvmField val playerViewModeDurationTracker: dagger.internal.Provider<Any> = SwitchingProvider(this, 49)
    @JvmField val mixerStateSharedPreferences: dagger.internal.Provider<Any> = SwitchingProvider(this, 54)
    @JvmField val playableTaskEditor: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchingProvider(this, 53))
    @JvmField val mixerLocalService: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchingProvider(this, 52))
    /**
     * The shared mixer repository. Different sites cast it to MixerRepositoryCallbacks,
     * MixerRepositoryImpl and MixerRepositoryObserver, so the memoized object must implement all
     * three. A change to its type shows up as a ClassCastException at whichever builder runs
     * first.
     */
    @JvmField val mixerRepositoryProvider: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchingProvider(this, 51))
    @JvmField val capoTracker: dagger.internal.Provider<Any> = SwitchingProvider(this, 50)
    @JvmField val playerMixerListener: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchingProvider(this, 45))
    @JvmField val audioFocusHelper: dagger.internal.Provider<Any> = SwitchingProvider(this, 55)
    @JvmField val lyricsStateStore: dagger.internal.Provider<Any> = SwitchingProvider(this, 58)
    @JvmField val songSectionsService: dagger.internal.Provider<Any> = SwitchingProvider(this, 59)
    @JvmField val paywallsStateStore: dagger.internal.Provider<Any> = SwitchingProvider(this, 60)
    @JvmField val songSettingsDataSource: dagger.internal.Provider<Any> = SwitchingProvider(this, 61)
    /**
     * Not memoized here. getSelectedSectionsInteractor casts each result to StateServiceHolder,
     * and songSettingsProvider aliases this same field.
     */
    @JvmField val songSettingsServiceProvider: dagger.internal.Provider<Any> = SwitchingProvider(this, 57)
    // One ResourceDimensions for the whole graph (index 179), so a size set through it is seen by every reader.
    val resourceDimensions: dagger.internal.Provider<Any> get() = uiProvider131
    // One basic chord transposer for the whole graph; each user wraps it in its own ExtendedChordTransposer.
    @JvmField val chordTransposerProvider: dagger.internal.Provider<Any> =
        dagger.internal.DoubleCheck.provider(dagger.internal.Provider<Any> { BasicChordTransposer() })
    @JvmField val sectionRemoteService: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchingProvider(this, 65))
    @JvmField val sectionRemoteDataSource: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchingProvider(this, 64))
    @JvmField val sectionLocalService: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchingProvider(this, 67))
    @JvmField val sectionLocalDataSource: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchingProvider(this, 66))
    @JvmField val sectionRepository: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchingProvider(this, 63))
    /**
     * The first of the five section factory providers that songSectionsInteractor reads in order.
     * Each is SingleCheck-memoized, so every state holder built there reuses the same five
     * factories.
     */
    @JvmField val songSectionsPlayRepositoryProvider: dagger.internal.Provider<Any> = dagger.internal.SingleCheck.provider(SwitchingProvider(this, 62))
    @JvmField val songSectionsRepositoryProvider: dagger.internal.Provider<Any> = dagger.internal.SingleCheck.provider(SwitchingProvider(this, 68))
    @JvmField val encryptedPlanFeaturesStore: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchingProvider(this, 71))
    @JvmField val featuresLimitationRepositoryProvider: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchingProvider(this, 70))
    @JvmField val songSectionsOperationTypesRepositoryProvider: dagger.internal.Provider<Any> = dagger.internal.SingleCheck.provider(SwitchingProvider(this, 69))
    @JvmField val songSectionsPlaylistRepositoryProvider: dagger.internal.Provider<Any> = dagger.internal.SingleCheck.provider(SwitchingProvider(this, 72))
    @JvmField val songSectionsTasksRepositoryProvider: dagger.internal.Provider<Any> = dagger.internal.SingleCheck.provider(SwitchingProvider(this, 73))
    /**
     * The shared loop-section operator. moisesMixerOperator casts it to LoopSectionOperatorImpl.
     */
    @JvmField val loopSectionOperatorProvider: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchingProvider(this, 56))
    /**
     * The shared mixer engine, cast to MoisesMixerEngine when the mixer operator is built.
     */
    @JvmField val mixerEngineProvider: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchingProvider(this, 44))
    /**
     * The shared play queue operator, cast to QueueOperatorImpl for the mixer operator.
     */
    @JvmField val queueOperatorProvider: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchingProvider(this, 74))
    /**
     * The shared mixer settings store. moisesMixerOperator casts it to PlayerServiceManager.
     */
    @JvmField val mixerSettingsStoreProvider: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchingProvider(this, 75))
    @JvmField val countInProvider: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchingProvider(this, 76))
    @JvmField val timePaywallRepositoryProvider: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchingProvider(this, 77))
    @JvmField val beatChordsLocalSource: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchingProvider(this, 79))
    @JvmField val beatChordsRemoteSource: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchingProvider(this, 80))
    /**
     * The shared beats-chords repository. The mixer operator, the beat-chords reader and the
     * beat-chords cache interactor all receive this one instance.
     */
    @JvmField val beatsChordsRepositoryProvider: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchingProvider(this, 78))
    /**
     * The shared mixer operator for id 43, cast to MixerOperator by the free-content-limit
     * interactors. Every such interactor built here reads the same operator.
     */
    @JvmField val mixerOperatorProvider: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchingProvider(this, 43))
    /**
     * The shared chord notation store. chordNotationRepository wraps it in a new repository on
     * each call.
     */
    @JvmField val chordNotationDataStoreProvider: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchingProvider(this, 81))
    @JvmField val lockedSectionState: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchingProvider(this, 82))
    @JvmField val campaignRepositoryProvider: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchingProvider(this, 84))
    /**
     * The shared purchase manager, cast to PurchaseListener by the campaign offers and A/B test
     * interactors.
     */
    @JvmField val purchaseManagerProvider: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchingProvider(this, 85))
    /**
     * The factory is read only for its switching provider's component, from which
     * filterPurchasableSubscriptionProcessor takes the user repository.
     */
    @JvmField val filterPurchasableSubscriptionProcessorFactoryProvider: dagger.internal.Provider<Any> = dagger.internal.SingleCheck.provider(SwitchingProvider(this, 87))
    @JvmField val getCampaignInteractor: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchingProvider(this, 83))
    @JvmField val featureAnnouncementLocalDataSource: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchingProvider(this, 89))
    @JvmField val featureAnnouncementRemoteDataSource: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchingProvider(this, 90))
    @JvmField val featureAnnouncementRepository: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchingProvider(this, 88))
    @JvmField val uiProvider43: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchingProvider(this, 91))
    @JvmField val taskSearchRemoteService: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchingProvider(this, 95))
    /**
     * The shared search remote source that searchRepository casts to SearchRemoteDataSource.
     */
    @JvmField val searchRemoteDataSourceProvider: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchingProvider(this, 94))
    @JvmField val recentSearchDao: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchingProvider(this, 97))
    @JvmField val searchRepositoryDependenciesProvider: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchingProvider(this, 96))
    /**
     * The shared task offload interactor, cast to TaskOffloadInteractorImpl in
     * getUpdatedTasksInteractor.
     */
    @JvmField val taskOffloadInteractorProvider: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchingProvider(this, 93))
    /**
     * The shared download registry. The successful-tasks interceptor reads it through its
     * factory's component.
     */
    @JvmField val downloadRegistryProvider: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchingProvider(this, 99))
    /**
     * These two factories supply the components from which getUpdatedTasksInteractor reads the
     * collaborators of its two interceptors.
     */
    @JvmField val successfullyTasksInterceptorFactoryProvider: dagger.internal.Provider<Any> = dagger.internal.SingleCheck.provider(SwitchingProvider(this, 98))
    @JvmField val handlePendingTasksInterceptorFactoryProvider: dagger.internal.Provider<Any> = dagger.internal.SingleCheck.provider(SwitchingProvider(this, 100))
    @JvmField val playlistUnsubscriber: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchingProvider(this, 92))
    @JvmField val playerSettingsEditor: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchingProvider(this, 102))
    @JvmField val globalPlayerSettingsDataSource: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchingProvider(this, 103))
    @JvmField val playerSettingsMarker: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchingProvider(this, 101))
    /**
     * The shared mixer feature tracker, passed to every export engine built here.
     */
    @JvmField val mixerFeatureTrackerProvider: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchingProvider(this, 104))
    @JvmField val trackInteractionTracker: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchingProvider(this, 105))
    /**
     * The shared user store, returned by getAppPreferences as UserSharedPreferencesImpl and
     * aliased by userStoreProvider.
     */
    @JvmField val userStore: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchingProvider(this, 107))
    @JvmField val getNewPaywallMobileInteractor: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchingProvider(this, 106))
    /**
     * A bare SwitchingProvider typed as such, with no memo wrapper in this class.
     */
    @JvmField val setTrackVolumeInteractorProvider: SwitchingProvider = SwitchingProvider(this, 108)
    /**
     * The shared adapt and update interaction trackers. triggerTaskReprocessInteractor passes both
     * into each reprocess interactor.
     */
    @JvmField val adaptInteractionTrackerProvider: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchingProvider(this, 109))
    @JvmField val updateInteractionTrackerProvider: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchingProvider(this, 110))
    /**
     * The four operation input processor factories, SingleCheck-memoized.
     * triggerTaskReprocessInteractor reads each one's component to build its link of the chain.
     */
    @JvmField val separateOperationInputDataProcessorFactoryProvider: dagger.internal.Provider<Any> = dagger.internal.SingleCheck.provider(SwitchingProvider(this, 111))
    @JvmField val beatChordsOperationInputDataProcessorFactoryProvider: dagger.internal.Provider<Any> = dagger.internal.SingleCheck.provider(SwitchingProvider(this, 112))
    @JvmField val lyricsOperationInputDataProcessorFactoryProvider: dagger.internal.Provider<Any> = dagger.internal.SingleCheck.provider(SwitchingProvider(this, 113))
    @JvmField val sectionOperationInputDataProcessorFactoryProvider: dagger.internal.Provider<Any> = dagger.internal.SingleCheck.provider(SwitchingProvider(this, 114))
    /**
     * The two factories whose components supply the mixer repository for the last two stages of
     * playableTaskProcessor.
     */
    @JvmField val mixerDurationMigrationPlayableTaskProcessorFactoryProvider: dagger.internal.Provider<Any> = dagger.internal.SingleCheck.provider(SwitchingProvider(this, 115))
    @JvmField val applyChangeSeparateOperationProcessorFactoryProvider: dagger.internal.Provider<Any> = dagger.internal.SingleCheck.provider(SwitchingProvider(this, 116))
    @JvmField val paginationProviderHolder: dagger.internal.Provider<Any> = dagger.internal.SingleCheck.provider(SwitchingProvider(this, 118))
    /**
     * Bare SwitchingProviders for ids 117 and 119, read by the task list builders and the
     * pagination holder.
     */
    @JvmField val playlistPaginationHandlerProvider: SwitchingProvider = SwitchingProvider(this, 117)
    @JvmField val upcomingJamPaginationHandlerProvider: SwitchingProvider = SwitchingProvider(this, 119)
    @JvmField val uiProvider72: dagger.internal.Provider<Any> = dagger.internal.SingleCheck.provider(SwitchingProvider(this, 120))
    @JvmField val playbackControlsTracker: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchingProvider(this, 121))
    @JvmField val changeInteractionTracker: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchingProvider(this, 123))
    @JvmField val initialMixerStateTracker: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchingProvider(this, 124))
    @JvmField val uiProvider76: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchingProvider(this, 122))
    @JvmField val controlTime: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchingProvider(this, 125))
    @JvmField val uiProvider78: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchingProvider(this, 126))
    @JvmField val chordsSettingsDataStore: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchingProvider(this, 128))
    @JvmField val instrumentSkillDataSource: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchingProvider(this, 132))
    @JvmField val instrumentSkillLocalServiceWrapper: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchingProvider(this, 131))
    @JvmField val instrumentSkillRemoteService: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchingProvider(this, 134))
    @JvmField val instrumentSkillRemoteServiceWrapper: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchingProvider(this, 133))
    @JvmField val instrumentSkillRepository: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchingProvider(this, 130))
    @JvmField val goalLocalDataSource: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchingProvider(this, 137))
    @JvmField val forwardingGoalLocalDataSource: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchingProvider(this, 136))
    @JvmField val goalRemoteService: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchingProvider(this, 139))
    @JvmField val forwardingGoalRemoteDataSource: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchingProvider(this, 138))
    @JvmField val goalRepository: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchingProvider(this, 135))
    @JvmField val generalRepositoryProvider: SwitchingProvider = SwitchingProvider(this, 140)
    /**
     * The shared auth manager for id 129.
     */
    @JvmField val authManager: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchingProvider(this, 129))
    @JvmField val shouldShowChordsBadgeInteractor: dagger.internal.Provider<Any> = SwitchingProvider(this, 127)
    @JvmField val getLyricsLanguagesInteractor: dagger.internal.Provider<Any> = SwitchingProvider(this, 141)
    @JvmField val uiProvider94: dagger.internal.Provider<Any> = SwitchingProvider(this, 142)
    @JvmField val deletePlaylistsInteractor: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchingProvider(this, 143))
    @JvmField val uiProvider96: dagger.internal.Provider<Any> = SwitchingProvider(this, 144)
    @JvmField val uiProvider97: dagger.internal.Provider<Any> = SwitchingProvider(this, 145)
    @JvmField val getUserOfferingInteractor: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchingProvider(this, 146))
    @JvmField val moisesNativeRecorder: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchingProvider(this, 150))
    @JvmField val audioRecorder: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchingProvider(this, 149))
    @JvmField val recorderEngine: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchingProvider(this, 148))
    /**
     * The shared recorder service manager. It sits next to the recorder engine and operator
     * providers, each memoized separately.
     */
    @JvmField val recorderServiceManager: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchingProvider(this, 151))
    @JvmField val recorderOperator: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchingProvider(this, 147))
    @JvmField val uiProvider104: dagger.internal.Provider<Any> = SwitchingProvider(this, 152)
    @JvmField val installTimeChecker: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchingProvider(this, 153))
    @JvmField val trackTimeLimitationWarningProvider: dagger.internal.Provider<Any> = SwitchingProvider(this, 154)
    /**
     * Fetched by removeNonEditableSharedPlaylistsProvider. The provider that method returns is
     * built from a PlaylistsProviderImpl.
     */
    @JvmField val removeNonEditableSharedPlaylistsProviderFactoryProvider: dagger.internal.Provider<Any> = dagger.internal.SingleCheck.provider(SwitchingProvider(this, 155))
    @JvmField val capoDataStore: dagger.internal.Provider<Any> = SwitchingProvider(this, 156)
    @JvmField val chordLevelWriter: dagger.internal.Provider<Any> = SwitchingProvider(this, 157)
    @JvmField val editPlaylistTracker: dagger.internal.Provider<Any> = SwitchingProvider(this, 158)
    @JvmField val releasesRemoteService: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchingProvider(this, 162))
    @JvmField val featureReleasesRemoteDataSource: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchingProvider(this, 161))
    @JvmField val featureReleasesLocalDataSource: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchingProvider(this, 163))
    @JvmField val featureReleasesRepository: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchingProvider(this, 160))
    @JvmField val featureReleaseInteractor: dagger.internal.Provider<Any> = SwitchingProvider(this, 159)
    @JvmField val getFeatureAnnouncementInteractor: dagger.internal.Provider<Any> = SwitchingProvider(this, 164)
    /**
     * The two playlist provider factories that jamSessionNotificationPlaylistProvider reads for
     * their components.
     */
    @JvmField val notificationPlaylistProviderFactoryProvider: dagger.internal.Provider<Any> = dagger.internal.SingleCheck.provider(SwitchingProvider(this, 165))
    @JvmField val jamSessionNotificationPlaylistProviderFactoryProvider: dagger.internal.Provider<Any> = dagger.internal.SingleCheck.provider(SwitchingProvider(this, 166))
    @JvmField val taskDeletionInteractor: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchingProvider(this, 167))
    @JvmField val uiProvider120: dagger.internal.Provider<Any> = dagger.internal.SingleCheck.provider(SwitchingProvider(this, 168))
    @JvmField val uiProvider121: dagger.internal.Provider<Any> = dagger.internal.SingleCheck.provider(SwitchingProvider(this, 169))
    @JvmField val uiProvider122: dagger.internal.Provider<Any> = dagger.internal.SingleCheck.provider(SwitchingProvider(this, 170))
    @JvmField val uiProvider123: dagger.internal.Provider<Any> = dagger.internal.SingleCheck.provider(SwitchingProvider(this, 171))
    @JvmField val uiProvider124: dagger.internal.Provider<Any> = dagger.internal.SingleCheck.provider(SwitchingProvider(this, 172))
    @JvmField val uiProvider125: dagger.internal.Provider<Any> = dagger.internal.SingleCheck.provider(SwitchingProvider(this, 173))
    @JvmField val uiProvider126: dagger.internal.Provider<Any> = dagger.internal.SingleCheck.provider(SwitchingProvider(this, 174))
    @JvmField val uiProvider127: dagger.internal.Provider<Any> = dagger.internal.SingleCheck.provider(SwitchingProvider(this, 175))
    @JvmField val uiProvider128: dagger.internal.Provider<Any> = dagger.internal.SingleCheck.provider(SwitchingProvider(this, 176))
    @JvmField val uiProvider129: dagger.internal.Provider<Any> = dagger.internal.SingleCheck.provider(SwitchingProvider(this, 177))
    @JvmField val markChordsBadgeAsOpenedInteractor: dagger.internal.Provider<Any> = SwitchingProvider(this, 178)
    @JvmField val uiProvider131: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchingProvider(this, 179))
    /**
     * Not memoized here, so each get() is answered directly for id 180.
     */
    @JvmField val migrationRunner: dagger.internal.Provider<Any> = SwitchingProvider(this, 180)
    @JvmField val voiceStudioService: dagger.internal.Provider<Any> = SwitchingProvider(this, 181)
    /**
     * The last id-based provider in the main block. Later fields add ids 183 to 192 and two
     * lambda-backed providers.
     */
    @JvmField val uiProvider134: dagger.internal.Provider<Any> = SwitchingProvider(this, 182)

    // The names that the screens' view model factories (the paywall dialog's ViewModelFactory
    // among them) read for providers above; each is the same provider, not a second instance.
    val featureAnnouncementRepositoryProvider get() = featureAnnouncementRepository
    val playlistUnsubscriberProvider get() = playlistUnsubscriber
    val playerSettingsRepositoryProvider get() = playerSettingsMarker
    val trackInteractionTrackerProvider get() = trackInteractionTracker
    val capoTrackerProvider get() = capoTracker
    val shouldShowNewPaywallUxInteractorProvider get() = getNewPaywallMobileInteractor
    val userStoreProvider get() = userStore
    val sectionRepositoryProvider get() = sectionRepository
    /**
     * Aliases the count-in provider, so readers through this name get the same CountInOperatorImpl
     * that the mixer operator receives.
     */
    val countInListenerProvider get() = countInProvider
    val lockedSectionStateProvider get() = lockedSectionState
    /**
     * Aliases the unwrapped song settings provider, so readers through this name get no
     * memoization added by this class.
     */
    val songSettingsProvider get() = songSettingsServiceProvider
    val getLyricsLanguagesInteractorProvider get() = getLyricsLanguagesInteractor
    val instrumentSkillRepositoryProvider get() = instrumentSkillRepository

    /** The user store that index 107 builds, as the preferences implementation the upload events read. */
    fun getAppPreferences(): UserSharedPreferencesImpl = userStore.get() as UserSharedPreferencesImpl

    /** The notification settings reader that index 142 builds. */
    fun getDatabaseDao(): NotificationUtils = uiProvider94.get() as NotificationUtils

    /** One preferences manager for the app, over the component's notification reader and user repository. */
    @JvmField val userPreferencesManager: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider(dagger.internal.Provider<Any> {
        // The lambda runs once under DoubleCheck. It calls getDatabaseDao at that moment, and
        // since uiProvider94 is unwrapped, the manager keeps whichever notification reader that
        // single get() returned.
        UserPreferencesManager(getDatabaseDao(), userRepositoryProvider.get() as UserMarker)
    })
    /**
     * Ten SingleCheck-memoized deep-link processor factories, ids 183 to 192, each built on first
     * request.
     */
    @JvmField val validationDeepLinkProcessorFactory: dagger.internal.Provider<Any> = dagger.internal.SingleCheck.provider(SwitchingProvider(this, 183))
    @JvmField val uploadDeepLinkProcessorFactory: dagger.internal.Provider<Any> = dagger.internal.SingleCheck.provider(SwitchingProvider(this, 184))
    @JvmField val pricingDeepLinkProcessorFactory: dagger.internal.Provider<Any> = dagger.internal.SingleCheck.provider(SwitchingProvider(this, 185))
    @JvmField val mixerDeepLinkProcessorFactory: dagger.internal.Provider<Any> = dagger.internal.SingleCheck.provider(SwitchingProvider(this, 186))
    @JvmField val gridChordsDeepLinkProcessor: dagger.internal.Provider<Any> = dagger.internal.SingleCheck.provider(SwitchingProvider(this, 187))
    @JvmField val playlistDeepLinkProcessorFactory: dagger.internal.Provider<Any> = dagger.internal.SingleCheck.provider(SwitchingProvider(this, 188))
    @JvmField val browserDeepLinkProcessorFactory: dagger.internal.Provider<Any> = dagger.internal.SingleCheck.provider(SwitchingProvider(this, 189))
    @JvmField val setlistInviteDeeplinkProcessorFactory: dagger.internal.Provider<Any> = dagger.internal.SingleCheck.provider(SwitchingProvider(this, 190))
    @JvmField val groupInviteDeeplinkProcessorFactory: dagger.internal.Provider<Any> = dagger.internal.SingleCheck.provider(SwitchingProvider(this, 191))
    @JvmField val setlistsDeepLinkProcessorFactory: dagger.internal.Provider<Any> = dagger.internal.SingleCheck.provider(SwitchingProvider(this, 192))

    /**
     * Builds the beat-chords reader in two layers. The base interactor combines the user
     * repository, premium access, a new beats-chord operation reader, the playable task flow and
     * the shared beats-chords repository. It is then wrapped with a new chord notation repository,
     * and the wrapper is returned.
     */
    fun getBeatChordsByTypeInteractor(): GetBeatChordsByLevelInteractor {
        val ioDispatcher = Dispatchers.IO
        Preconditions.checkNotNullFromProvides(ioDispatcher)
        val userRepository = userRepositoryProvider.get() as UserMarker
        val hasAccessInteractor = getHasAccessToMixerPremiumContentInteractor()
        // A new instance built with no arguments, separate from the one the mixer operator gets.
        val lifecycleUtility = GetCurrentBeatsChordOperationInteractor()
        val playableTaskFlowInteractor = getPlayableTaskFlowInteractor()
        val beatsChordsRepository = beatsChordsRepositoryProvider.get() as BeatsChordsRepository
        val beatChordsInteractor = GetBeatChordsInteractorImpl(
            ioDispatcher,
            userRepository,
            hasAccessInteractor,
            lifecycleUtility,
            playableTaskFlowInteractor,
            beatsChordsRepository
        )
        // A new notation repository over the shared chord notation store.
        val notationRepository = chordNotationRepository()
        val beatChordsByTypeInteractor = GetBeatChordsByLevelInteractor(beatChordsInteractor, notationRepository)
        return beatChordsByTypeInteractor
    }

    fun getBlockedTrackIdsInteractor(): GetBlockedTrackIdsInteractorImpl {
        // Blocked-track ids come from four parts: the user and mixer repositories, a blocked-roles
        // interactor over the track repository and a new premium access check, and the current
        // playable task reader. getAttachedTrackIdsInteractor and, through it,
        // getTrackAudioMixRequestInteractor build this whole set each time.
        return GetBlockedTrackIdsInteractorImpl(
            userRepositoryProvider.get() as UserMarker,
            mixerRepositoryProvider.get() as MixerRepositoryCallbacks,
            GetUserBlockedTrackRolesInteractorImpl(
                trackRepositoryProvider.get() as TrackRepositoryImpl,
                getHasAccessToMixerPremiumContentInteractor()
            ),
            getCurrentPlayableTaskInteractor()
        )
    }

    /**
     * Entry-point override that gives analytics a new conversion client over the shared event
     * repository and a token interactor.
     */
    override fun conversionClient(): ConversionClient {
        val ioDispatcher = Dispatchers.IO
        Preconditions.checkNotNullFromProvides(ioDispatcher)
        val eventRepository = eventRepositoryProvider.get() as EventRepository
        // May return the existing UserTokenInteractorImpl.instance instead of a new object; see
        // userTokenInteractor.
        val tokenInteractor = userTokenInteractor()
        return ConversionClient(ioDispatcher, eventRepository, tokenInteractor)
    }

    /**
     * Each call builds a new interactor over the provider's current mixer repository.
     */
    fun getCurrentPlayableTaskInteractor(): GetCurrentPlayableTaskInteractor {
        // The shared mixer repository must be a MixerRepositoryImpl, the concrete class this
        // reader takes.
        return GetCurrentPlayableTaskInteractor(mixerRepositoryProvider.get() as MixerRepositoryImpl)
    }

    fun getCurrentTaskMetronomeInteractor(): GetCurrentTaskMetronomeInteractorImpl {
        // Builds the metronome reader from the track repository, the current playable task reader
        // and a track duration reader.
        val ioDispatcher = Dispatchers.IO
        Preconditions.checkNotNullFromProvides(ioDispatcher)
        val trackRepository = trackRepositoryProvider.get() as TrackRepositoryImpl
        val mixerAdapter = getCurrentPlayableTaskInteractor()
        // A second get() from the same memoized provider, so the duration reader wraps the very
        // repository passed as the second argument.
        val durationTrackRepository = trackRepositoryProvider.get() as TrackRepositoryImpl
        val trackDurationInteractor = GetTrackDurationInteractorImpl(durationTrackRepository)
        return GetCurrentTaskMetronomeInteractorImpl(ioDispatcher, trackRepository, mixerAdapter, trackDurationInteractor)
    }

    fun getCurrentTaskOperationInteractor(): GetCurrentTaskOperationInteractorImpl {
        val companion: Any = GetCurrentTaskOperationInteractorImpl.Companion
        val ioDispatcher = Dispatchers.IO
        Preconditions.checkNotNullFromProvides(ioDispatcher)
        // Each call makes a new operation cache checker and separation-type reader, so every
        // current-operation interactor has its own pair over the shared track repository and task
        // data store.
        val operationCachedChecker = getIsOperationCachedInteractor()
        val taskAdapter = taskRepositoryAdapter()
        return GetCurrentTaskOperationInteractorImpl(ioDispatcher, operationCachedChecker, taskAdapter)
    }

    fun getDemoPlaylistTasksInteractor(): GetDemoPlaylistTasksInteractorImpl {
        // Builds demo playlist tasks from the task and user repositories, the jam-session playlist
        // provider and a first-page reader. The first-page reader runs getUpdatedTasksInteractor,
        // so one call also builds the whole interceptor chain.
        val taskRepository = taskRepositoryProvider.get() as TaskMarker
        val userRepository = userRepositoryProvider.get() as UserMarker
        val ioDispatcher = Dispatchers.IO
        Preconditions.checkNotNullFromProvides(ioDispatcher)
        val playlistProvider = jamSessionNotificationPlaylistProvider()
        val firstTasksPageInteractor = getPlaylistFirstTasksPageInteractor()
        return GetDemoPlaylistTasksInteractorImpl(taskRepository, userRepository, ioDispatcher, playlistProvider, firstTasksPageInteractor)
    }

    fun getFeatureConfigAsyncInteractor(): GetFeatureConfigAsyncInteractor {
        // A new interactor on every call. getActiveABTestInteractor, for instance, calls this
        // twice and so holds two separate instances over the same repository.
        return GetFeatureConfigAsyncInteractor(
            featureConfigRepositoryProvider.get() as FeatureConfigSource,
            userTokenInteractor()
        )
    }

    fun getIsPlaybackPastFreeContentLimitInteractor(): GetIsPlaybackPastFreeContentLimitInteractorImpl {
        // Combines the memoized mixer operator from id 43 with a new feature limitation reader.
        // getTaskMetronomeStatusInteractor builds the same pair inline instead of calling this.
        return GetIsPlaybackPastFreeContentLimitInteractorImpl(mixerOperatorProvider.get() as MixerOperator, getFeatureLimitationInteractor())
    }

    fun getFeatureLimitationInteractor(): GetFeatureLimitationInteractorImpl {
        // A new reader over the shared limitation repository, which must be a
        // FeaturesLimitationRepositoryImpl, and the feature config repository.
        return GetFeatureLimitationInteractorImpl(
            featuresLimitationRepositoryProvider.get() as FeaturesLimitationRepositoryImpl,
            featureConfigRepositoryProvider.get() as FeatureConfigSource
        )
    }

    fun getHasAccessToMixerPremiumContentInteractor(): GetHasAccessToMixerPremiumContentInteractorImpl {
        // Premium access depends only on the user repository and runs on IO. Many builders create
        // their own instance, so no state is kept between them in this class.
        val ioDispatcher = Dispatchers.IO
        Preconditions.checkNotNullFromProvides(ioDispatcher)
        val userRepository = userRepositoryProvider.get() as UserMarker
        return GetHasAccessToMixerPremiumContentInteractorImpl(ioDispatcher, userRepository)
    }

    fun getIsOperationCachedInteractor(): OperationCachedChecker {
        // Checks operation caching through the shared track repository on IO. Several builders
        // call this directly and again through getCurrentTaskOperationInteractor, each time
        // getting a new checker.
        val ioDispatcher = Dispatchers.IO
        Preconditions.checkNotNullFromProvides(ioDispatcher)
        val trackRepository = trackRepositoryProvider.get() as TrackRepositoryImpl
        return OperationCachedChecker(ioDispatcher, trackRepository)
    }

    internal fun getIsTaskCachedInteractor(): GetIsTaskCachedInteractorImpl {
        // Combines a new current-operation interactor with the shared track repository to report
        // whether a task is cached.
        val taskOperationInteractor = getCurrentTaskOperationInteractor()
        val trackRepository = trackRepositoryProvider.get() as TrackRepositoryImpl
        return GetIsTaskCachedInteractorImpl(trackRepository, taskOperationInteractor)
    }

    fun getPlayableTaskFlowInteractor(): GetPlayableTaskFlowInteractorImpl {
        // The flow reader takes only the shared task repository.
        return GetPlayableTaskFlowInteractorImpl(taskRepositoryProvider.get() as TaskMarker)
    }

    fun getPlaylistFirstTasksPageInteractor(): GetPlaylistFirstTasksPageInteractor {
        // Builds the first playlist page from the task repository and the full updated-tasks
        // chain.
        val ioDispatcher = Dispatchers.IO
        Preconditions.checkNotNullFromProvides(ioDispatcher)
        val taskRepository = taskRepositoryProvider.get() as TaskMarker
        val updatedTasksInteractor = getUpdatedTasksInteractor()
        return GetPlaylistFirstTasksPageInteractor(ioDispatcher, taskRepository, updatedTasksInteractor)
    }

    /**
     * Entry-point override. Here the user repository is cast to the UserRepository interface
     * instead of UserMarker.
     */
    override fun rudderAnalyticsClient(): RudderStackClient {
        return RudderStackClient(userRepositoryProvider.get() as UserRepository)
    }

    fun getSelectedSectionsInteractor(): GetSelectedSectionsInteractor {
        // Pairs a new five-factory section state holder with the song settings service. That
        // service comes from an unwrapped provider, so each call may receive a different
        // StateServiceHolder.
        return GetSelectedSectionsInteractor(
            songSectionsInteractor(),
            songSettingsServiceProvider.get() as StateServiceHolder
        )
    }

    fun getTaskByIdInteractor(): GetTaskByIdInteractorImpl {
        // A new interactor over the shared task repository on every call. playableTaskProcessor
        // alone calls this five times.
        return GetTaskByIdInteractorImpl(taskRepositoryProvider.get() as TaskMarker)
    }

    fun getTaskMetronomeStatusInteractor(): GetTaskMetronomeStatusInteractorImpl {
        // Builds the metronome status reader from seven collaborators. The free-content-limit
        // check is written out inline here and matches
        // getIsPlaybackPastFreeContentLimitInteractor. The metronome reader and the current
        // playable task reader each build their own current-task reader, so one call yields two
        // over the same mixer repository.
        return GetTaskMetronomeStatusInteractorImpl(
            taskRepositoryProvider.get() as TaskMarker,
            trackRepositoryProvider.get() as TrackRepositoryImpl,
            GetIsPlaybackPastFreeContentLimitInteractorImpl(
                mixerOperatorProvider.get() as MixerOperator,
                getFeatureLimitationInteractor()
            ),
            getHasAccessToMixerPremiumContentInteractor(),
            userRepositoryProvider.get() as UserMarker,
            getCurrentTaskMetronomeInteractor(),
            getCurrentPlayableTaskInteractor()
        )
    }

    fun taskRepositoryAdapter(): GetTaskSeparationTypeSelectedInteractor {
        // Reads the selected separation type through the task data store from the unwrapped
        // dataStoreAccess provider.
        return GetTaskSeparationTypeSelectedInteractor(dataStoreAccess.get() as TaskDataStoreImpl)
    }

    fun setTaskSeparationTypeSelectedInteractor(): SetTaskSeparationTypeSelectedInteractor {
        // The writing counterpart of taskRepositoryAdapter, over the same provider.
        return SetTaskSeparationTypeSelectedInteractor(dataStoreAccess.get() as TaskDataStoreImpl)
    }

    fun getTimePaywallMetadataInteractor(): GetTimePaywallMetadataInteractor {
        // Builds time paywall metadata from the user repository, a new feature config interactor
        // and the shared time paywall repository. The mixer operator receives one of these on each
        // build.
        val ioDispatcher = Dispatchers.IO
        Preconditions.checkNotNullFromProvides(ioDispatcher)
        val userRepository = userRepositoryProvider.get() as UserMarker
        val featureConfigAsyncInteractor = getFeatureConfigAsyncInteractor()
        val timePaywallRepository = timePaywallRepositoryProvider.get() as TimePaywallRepository
        return GetTimePaywallMetadataInteractor(ioDispatcher, userRepository, featureConfigAsyncInteractor, timePaywallRepository)
    }

    fun getTrackAudioMixRequestInteractor(): GetTrackAudioMixRequestInteractorImpl {
        // Builds the audio mix request from the mixer repository and three interactors. Worked
        // count: the direct premium access call, plus the one inside
        // GetUserBlockedTrackRolesInteractorImpl reached through getAttachedTrackIdsInteractor and
        // getBlockedTrackIdsInteractor, gives two separate access interactors per call.
        return GetTrackAudioMixRequestInteractorImpl(
            mixerRepositoryProvider.get() as MixerRepositoryCallbacks,
            getAttachedTrackIdsInteractor(),
            getHasAccessToMixerPremiumContentInteractor(),
            getIsPlaybackPastFreeContentLimitInteractor()
        )
    }

    /**
     * Builds the updated-tasks interactor around an interceptor chain. The pending-tasks
     * interceptor wraps the successful-tasks interceptor, whose own next link is null, so the
     * successful one ends the chain. The two interceptor factories are used only to reach the
     * component their switching providers carry, from which the interceptors' repositories,
     * registry and task data update are read.
     */
    fun getUpdatedTasksInteractor(): GetUpdatedTasksInteractorImpl {
        val trackRepository = trackRepositoryProvider.get() as TrackRepositoryImpl
        val successfullyFactory = successfullyTasksInterceptorFactoryProvider.get() as SuccessfullyTasksInterceptorFactory
        val handlePendingFactory = handlePendingTasksInterceptorFactoryProvider.get() as HandlePendingTasksInterceptorFactory
        val ioDispatcher = Dispatchers.IO
        Preconditions.checkNotNullFromProvides(ioDispatcher)
        // Collaborators of the successful-tasks interceptor come from the component held by its
        // factory's switching provider, not from this.
        val successfullySwitchingProvider = successfullyFactory.switchingProvider
        val downloadRegistry = successfullySwitchingProvider.component.downloadRegistryProvider.get() as DownloadRegistry
        val successfullyComponent = successfullySwitchingProvider.component
        val statusTrackRepository = successfullyComponent.trackRepositoryProvider.get() as TrackRepositoryImpl
        val statusOperationInteractor = successfullyComponent.getCurrentTaskOperationInteractor()
        // A new status reader that combines that component's track repository and a new
        // current-operation interactor.
        val taskStatusInteractor = GetTaskStatusInteractorImpl(statusTrackRepository, statusOperationInteractor)
        val successfullyTaskDataUpdate = successfullyComponent.taskDataUpdateProvider.get() as TaskDataUpdate
        val successfullyTasksInterceptor = SuccessfullyTasksInterceptor(
            ioDispatcher,
            downloadRegistry,
            taskStatusInteractor,
            successfullyTaskDataUpdate,
            null
        )
        val pendingSwitchingProvider = handlePendingFactory.switchingProvider
        val pendingTaskDataUpdate = pendingSwitchingProvider.component.taskDataUpdateProvider.get() as TaskDataUpdate
        val pendingTaskRepository = pendingSwitchingProvider.component.taskRepositoryProvider.get() as TaskMarker
        // Built second because it takes the successful-tasks interceptor as its last argument;
        // reversing the order would leave nothing to pass in.
        val handlePendingTasksInterceptor = HandlePendingTasksInterceptor(
            ioDispatcher,
            pendingTaskDataUpdate,
            pendingTaskRepository,
            successfullyTasksInterceptor
        )
        val taskOffloadInteractor = taskOffloadInteractorProvider.get() as TaskOffloadInteractorImpl
        // A second current-operation interactor for this call, separate from the one inside the
        // status reader.
        val itemOperationInteractor = getCurrentTaskOperationInteractor()
        val itemTrackRepository = trackRepositoryProvider.get() as TrackRepositoryImpl
        // The task item reader gets the resource provider created with 1 as its second argument,
        // not the 0 that resourceProvider uses.
        val itemResourceProvider = taskItemResourceProvider()
        val taskItemInteractor = GetTaskItemInteractorImpl(itemOperationInteractor, itemTrackRepository, itemResourceProvider)
        // The main track repository from this component comes first, then the interceptor chain,
        // the shared offload interactor and the task item reader.
        return GetUpdatedTasksInteractorImpl(trackRepository, handlePendingTasksInterceptor, taskOffloadInteractor, taskItemInteractor)
    }

    fun getOperationStateInteractor(): GetOperationStateInteractorImpl {
        // Builds the operation state reader from six parts. Its cache checker and separation-type
        // reader are new, while the track and task repositories are the memoized ones.
        val ioDispatcher = Dispatchers.IO
        Preconditions.checkNotNullFromProvides(ioDispatcher)
        val trackRepository = trackRepositoryProvider.get() as TrackRepositoryImpl
        val taskRepository = taskRepositoryProvider.get() as TaskMarker
        val operationCachedChecker = getIsOperationCachedInteractor()
        val mixerAdapter = getCurrentPlayableTaskInteractor()
        val taskAdapter = taskRepositoryAdapter()
        return GetOperationStateInteractorImpl(ioDispatcher, trackRepository, taskRepository, operationCachedChecker, mixerAdapter, taskAdapter)
    }

    fun groupRepository(): GroupRepository {
        // Each call builds a new remote source over the shared ApolloManager, then a repository
        // over it.
        val ioDispatcher = Dispatchers.IO
        Preconditions.checkNotNullFromProvides(ioDispatcher)
        // The shared Apollo manager for id 2 must be an ApolloManager.
        val apolloManager = apolloManagerProvider.get() as ApolloManager
        val remoteDataSource = GroupRemoteDataSource(apolloManager)
        return GroupRepository(ioDispatcher, remoteDataSource)
    }

    internal fun searchRepository(): SearchRepositoryImpl {
        // Combines the shared remote source and dependency bundle into a new search repository.
        return SearchRepositoryImpl(
            searchRemoteDataSourceProvider.get() as SearchRemoteDataSource,
            searchRepositoryDependenciesProvider.get() as SearchRepositoryDependencies
        )
    }

    /**
     * Returns a new holder on each call, but the five factories inside it are SingleCheck-memoized
     * and so are the same objects every time.
     */
    fun songSectionsInteractor(): MultiStateHolder {
        // The five section status factories are positional: default, label rename, user limited,
        // pad and loading, each from its own provider. A changed id fails at the matching cast.
        return MultiStateHolder(
            songSectionsPlayRepositoryProvider.get() as SectionStatusProviderFactory,
            songSectionsRepositoryProvider.get() as SectionLabelRenameProviderFactory,
            songSectionsOperationTypesRepositoryProvider.get() as UserLimitedSectionStatusProviderFactory,
            songSectionsPlaylistRepositoryProvider.get() as SignatureClickListener,
            songSectionsTasksRepositoryProvider.get() as LoadingSectionStatusProviderFactory
        )
    }

    fun startWatchTaskInteractor(): StartWatchTaskInteractorImpl {
        // Starts watching a task through the shared task repository and task data update on IO.
        val ioDispatcher = Dispatchers.IO
        Preconditions.checkNotNullFromProvides(ioDispatcher)
        val taskRepository = taskRepositoryProvider.get() as TaskMarker
        val taskDataUpdate = taskDataUpdateProvider.get() as TaskDataUpdate
        return StartWatchTaskInteractorImpl(ioDispatcher, taskRepository, taskDataUpdate)
    }

    fun filterPurchasableSubscriptionProcessor(): FilterPurchasableSubscriptionProcessor {
        // The user repository is read through the factory's component, so this processor depends
        // only on that component's memoized repository.
        val factory = filterPurchasableSubscriptionProcessorFactoryProvider.get() as FilterPurchasableSubscriptionProcessorFactory
        return FilterPurchasableSubscriptionProcessor(factory.switchingProvider.component.userRepositoryProvider.get() as UserMarker)
    }

    fun resourceProvider(): ResourceProvider {
        // Builds a new resource provider over the application with 0 as its second argument.
        // taskItemResourceProvider differs only in passing 1.
        val application = applicationContextModule.value as MainApplication
        Preconditions.checkNotNullFromProvides(application)
        return ResourceProvider(application, 0)
    }

    fun triggerTaskReprocessInteractor(): TriggerTaskReprocessOperationInteractorImpl {
        // Builds the reprocess interactor from the task repository, the two interaction trackers
        // and a chain of four operation input processors. The chain is built innermost first
        // because each processor takes the next as its last constructor argument: section (next
        // null), then lyrics, then beat-chords, then separate, which is the outermost and the only
        // link handed over.
        val ioDispatcher = Dispatchers.IO
        Preconditions.checkNotNullFromProvides(ioDispatcher)
        val taskRepository = taskRepositoryProvider.get() as TaskMarker
        val adaptInteractionTracker = adaptInteractionTrackerProvider.get() as AdaptInteractionTracker
        val updateInteractionTracker = updateInteractionTrackerProvider.get() as UpdateInteractionTracker
        val separateFactory = separateOperationInputDataProcessorFactoryProvider.get() as SeparateOperationInputDataProcessorFactory
        val beatChordsFactory = beatChordsOperationInputDataProcessorFactoryProvider.get() as BeatChordsOperationInputDataProcessorFactory
        val lyricsFactory = lyricsOperationInputDataProcessorFactoryProvider.get() as LyricsOperationInputDataProcessorFactory
        val sectionFactory = sectionOperationInputDataProcessorFactoryProvider.get() as SectionOperationInputDataProcessorFactory
        // Each processor takes its input factory, and where needed its task repository, from the
        // component of its own factory's switching provider.
        val sectionSwitchingProvider = sectionFactory.switchingProvider
        val sectionInputFactory = sectionSwitchingProvider.component.operationInputFactory.get() as OperationInputFactory
        val sectionTaskRepository = sectionSwitchingProvider.component.taskRepositoryProvider.get() as TaskMarker
        // A null next link makes the section processor the end of the chain.
        val sectionProcessor = SectionOperationInputDataProcessor(sectionInputFactory, sectionTaskRepository, null)
        val lyricsSwitchingProvider = lyricsFactory.switchingProvider
        val lyricsInputFactory = lyricsSwitchingProvider.component.operationInputFactory.get() as OperationInputFactory
        val lyricsTaskRepository = lyricsSwitchingProvider.component.taskRepositoryProvider.get() as TaskMarker
        // Wraps the section processor. It must be built after sectionProcessor exists.
        val lyricsProcessor = LyricsOperationInputDataProcessor(lyricsInputFactory, lyricsTaskRepository, sectionProcessor)
        val beatChordsInputFactory = beatChordsFactory.switchingProvider.component.operationInputFactory.get() as OperationInputFactory
        // This processor takes no task repository, only its input factory and the lyrics link.
        val beatChordsProcessor = BeatChordsOperationInputDataProcessor(beatChordsInputFactory, lyricsProcessor)
        val separateProcessor = SeparateOperationInputDataProcessor(
            separateFactory.switchingProvider.component.operationInputFactory.get() as OperationInputFactory,
            beatChordsProcessor
        )
        // Only the outermost separate processor is passed; the inner links are reachable only
        // through it.
        return TriggerTaskReprocessOperationInteractorImpl(
            ioDispatcher,
            taskRepository,
            adaptInteractionTracker,
            updateInteractionTracker,
            separateProcessor
        )
    }

    internal fun uploadRepository(): UploadRepositoryImpl {
        // A new local data source and repository over the shared upload DAO holder.
        return UploadRepositoryImpl(UploadLocalDataSource(uploadDaoHolderProvider.get() as UploadDaoHolder))
    }

    fun userTokenInteractor(): UserTokenInteractorImpl {
        // The application is read and checked even when an existing instance is found.
        val application = applicationContextModule.value as MainApplication
        Preconditions.checkNotNullFromProvides(application)
        val instance = UserTokenInteractorImpl.instance
        // Returns UserTokenInteractorImpl.instance when it is non-null. Otherwise it asks
        // CommonUtils for one built from the application, so callers may share a single token
        // interactor or get one per call, depending on that static field.
        return instance ?: CommonUtils.getUserTokenInteractor(application)
    }

    fun jamSessionNotificationPlaylistProvider(): JamSessionNotificationPlaylistProvider {
        // Builds three nested playlist providers. A new PlaylistsProviderImpl goes into
        // NotificationPlaylistProvider together with the notification and feature config
        // repositories. That provider goes into the jam-session provider with a playlist
        // repository, and the jam-session provider is what gets returned.
        val playlistsProviderImpl = PlaylistsProviderImpl(
            PlaylistProcessor,
            playlistRepositoryProvider.get() as PlaylistRepositoryContract,
            userRepositoryProvider.get() as UserMarker
        )
        val notificationFactory = notificationPlaylistProviderFactoryProvider.get() as NotificationPlaylistProviderFactory
        val jamSessionFactory = jamSessionNotificationPlaylistProviderFactoryProvider.get() as JamSessionNotificationPlaylistProviderFactory
        // The notification provider's repositories come from the component of the notification
        // factory's switching provider.
        val notificationSwitchingProvider = notificationFactory.switchingProvider
        val notificationPlaylistProvider = NotificationPlaylistProvider(
            notificationSwitchingProvider.component.notificationRepositoryProvider.get() as NotificationRepository,
            notificationSwitchingProvider.component.featureConfigRepositoryProvider.get() as FeatureConfigSource,
            playlistsProviderImpl
        )
        return JamSessionNotificationPlaylistProvider(
            jamSessionFactory.switchingProvider.component.playlistRepositoryProvider.get() as PlaylistRepositoryContract,
            notificationPlaylistProvider
        )
    }

    fun taskItemResourceProvider(): ResourceProvider {
        // Same as resourceProvider except for 1 as the second argument. Its only caller here is
        // getUpdatedTasksInteractor, for the task item reader.
        val application = applicationContextModule.value as MainApplication
        Preconditions.checkNotNullFromProvides(application)
        return ResourceProvider(application, 1)
    }

    fun cacheBeatChordsInteractor(): CacheBeatChordsInteractor {
        // Caches beat chords from the task repository, two new task readers and the shared
        // beats-chords repository, on IO.
        val ioDispatcher = Dispatchers.IO
        Preconditions.checkNotNullFromProvides(ioDispatcher)
        val taskRepository = taskRepositoryProvider.get() as TaskMarker
        val taskByIdInteractor = getTaskByIdInteractor()
        val taskOperationInteractor = getCurrentTaskOperationInteractor()
        val beatsChordsRepository = beatsChordsRepositoryProvider.get() as BeatsChordsRepository
        return CacheBeatChordsInteractor(ioDispatcher, taskRepository, taskByIdInteractor, taskOperationInteractor, beatsChordsRepository)
    }

    fun chordNotationRepository(): ChordNotationRepository {
        // Each call wraps the shared chord notation store in a new repository on IO.
        val ioDispatcher = Dispatchers.IO
        Preconditions.checkNotNullFromProvides(ioDispatcher)
        val chordNotationDataStore = chordNotationDataStoreProvider.get() as ChordNotationDataStore
        return ChordNotationRepository(ioDispatcher, chordNotationDataStore)
    }

    /**
     * Builds a six-stage processor chain innermost first, since each stage takes the next: tracks
     * duration, type update, discard outdated, migrate, mixer duration migration, and finally
     * apply-change, which is returned. Worked count: getTaskByIdInteractor is called five times
     * and getCurrentTaskOperationInteractor twice, all producing separate objects over the same
     * memoized task and track repositories.
     */
    fun playableTaskProcessor(): ApplyChangeSeparateOperationProcessor {
        val appFilesManager = appFilesManagerProvider.get() as AppFilesManager
        // A second get() from the memoized file manager provider returns the same object. The
        // migration check and the migrate interactor therefore share one AppFilesManager.
        val viewAppFilesManager = appFilesManagerProvider.get() as AppFilesManager
        val fileManager = GetIsTaskMigratedInteractor(viewAppFilesManager)
        val trackCacheStateManager = trackCacheStateManagerProvider.get() as TrackCacheStateManager
        val migrateTaskById = getTaskByIdInteractor()
        // The migrate interactor combines the file manager, the migration check, the shared track
        // cache state manager and its own task-by-id reader.
        val migrateTaskInteractor = MigrateTaskInteractorImpl(appFilesManager, fileManager, trackCacheStateManager, migrateTaskById)
        val durationTrackRepository = trackRepositoryProvider.get() as TrackRepositoryImpl
        val trackDurationInteractor = GetTrackDurationInteractorImpl(durationTrackRepository)
        val playableTrackRepository = trackRepositoryProvider.get() as TrackRepositoryImpl
        val playableOperationsTaskById = getTaskByIdInteractor()
        val playableOperationInteractor = getCurrentTaskOperationInteractor()
        val playableOperationsInteractor = GetCurrentTaskOperationsInteractorImpl(playableOperationsTaskById, playableOperationInteractor)
        val playableTaskById = getTaskByIdInteractor()
        val playableTaskInteractor = GetPlayableTaskInteractorImpl(playableTrackRepository, playableOperationsInteractor, playableTaskById)
        val discardTaskById = getTaskByIdInteractor()
        val discardOperationsTaskById = getTaskByIdInteractor()
        val discardOperationInteractor = getCurrentTaskOperationInteractor()
        val discardOperationsInteractor = GetCurrentTaskOperationsInteractorImpl(discardOperationsTaskById, discardOperationInteractor)
        val operationCachedChecker = getIsOperationCachedInteractor()
        val discardTrackRepository = trackRepositoryProvider.get() as TrackRepositoryImpl
        // Removes outdated tracks using its own task reader, operations reader, cache checker and
        // the shared track repository.
        val discardOutdatedTracksInteractor = DiscardOutdatedTracksInteractorImpl(
            discardTaskById,
            discardOperationsInteractor,
            operationCachedChecker,
            discardTrackRepository
        )
        val playlistRepository = playlistRepositoryProvider.get() as PlaylistRepositoryContract
        val playableTaskTypeInteractor = UpdatePlayableTaskTypeInteractorImpl(playlistRepository)
        val mixerDurationFactory = mixerDurationMigrationPlayableTaskProcessorFactoryProvider.get() as MixerDurationMigrationPlayableTaskProcessorFactory
        val applyChangeFactory = applyChangeSeparateOperationProcessorFactoryProvider.get() as ApplyChangeSeparateOperationProcessorFactory
        // The innermost stage, built first because the type updater takes it as its second
        // argument.
        val tracksDurationProcessor = TracksDurationPlayableTaskProcessor(trackDurationInteractor, playableTaskInteractor)
        val updateTypeProcessor = UpdatePlayableTaskTypeProcessor(playableTaskTypeInteractor, tracksDurationProcessor)
        val discardProcessor = DiscardOutdatedPlayableTaskProcessor(discardOutdatedTracksInteractor, updateTypeProcessor)
        // Each wrapper must be built after the stage it wraps, which fixes this order from the
        // inside out.
        val migrateProcessor = MigratePlayableTaskProcessor(migrateTaskInteractor, discardProcessor)
        val ioDispatcher = Dispatchers.IO
        Preconditions.checkNotNullFromProvides(ioDispatcher)
        // Read through the mixer duration factory's component and cast to MixerRepositoryObserver,
        // one more type the shared mixer repository must implement.
        val migrationMixerRepository = mixerDurationFactory.switchingProvider.component.mixerRepositoryProvider.get() as MixerRepositoryObserver
        val mixerDurationProcessor = MixerDurationMigrationPlayableTaskProcessor(ioDispatcher, migrateProcessor, migrationMixerRepository)
        val applyChangeSwitchingProvider = applyChangeFactory.switchingProvider
        val mixerRepository = applyChangeSwitchingProvider.component.mixerRepositoryProvider.get() as MixerRepositoryCallbacks
        val applyChangeComponent = applyChangeSwitchingProvider.component
        // A second get() from the same provider feeds the mixer state reset. The first goes
        // straight into the processor.
        val adapterMixerRepository = applyChangeComponent.mixerRepositoryProvider.get() as MixerRepositoryCallbacks
        // The reset interactor wraps the second mixer repository fetch.
        val repositoryCallAdapter = ResetPlayableTaskMixerStateInteractor(adapterMixerRepository)
        val taskAdapter = applyChangeComponent.taskRepositoryAdapter()
        // The selected separation type is read and written through two interactors over the same
        // task data store.
        val taskRepositoryWrapper = applyChangeComponent.setTaskSeparationTypeSelectedInteractor()
        // The outermost stage receives the mixer-duration stage, which holds the rest of the
        // chain, plus the mixer repository, the reset interactor and the separation-type reader
        // and writer taken from the apply-change factory's component.
        return ApplyChangeSeparateOperationProcessor(
            ioDispatcher,
            mixerDurationProcessor,
            mixerRepository,
            repositoryCallAdapter,
            taskAdapter,
            taskRepositoryWrapper
        )
    }

    fun downloadPlayableTracksInteractor(): DownloadPlayableTracksInteractorImpl {
        // The download interactor gets its own new IO scope, so its coroutines are independent of
        // the list interactor that receives it.
        val scope = ioCoroutineScope()
        val ioDispatcher = Dispatchers.IO
        Preconditions.checkNotNullFromProvides(ioDispatcher)
        val trackRepository = trackRepositoryProvider.get() as TrackRepositoryImpl
        val taskOperationInteractor = getCurrentTaskOperationInteractor()
        val taskRepository = taskRepositoryProvider.get() as TaskMarker
        // Fetching playable tracks combines the track repository, a new current-operation
        // interactor and the task repository.
        val fetchPlayableTracks = FetchPlayableTracks(trackRepository, taskOperationInteractor, taskRepository)
        return DownloadPlayableTracksInteractorImpl(scope, ioDispatcher, fetchPlayableTracks)
    }

    fun trackDurationPreferences(): TrackDurationPreferences {
        // Each call wraps the application, passed as a Context, in new duration preferences.
        val application = applicationContextModule.value as MainApplication
        Preconditions.checkNotNullFromProvides(application)
        return TrackDurationPreferences(application as Context)
    }

    fun getActiveABTestInteractor(): GetActiveABTestInteractorImpl {
        // Builds the A/B test reader from the purchase manager, feature config and user
        // repositories, and two separate feature config interactors: one inside the discount
        // duration reader and one passed directly.
        return GetActiveABTestInteractorImpl(
            purchaseManagerProvider.get() as PurchaseListener,
            featureConfigRepositoryProvider.get() as FeatureConfigSource,
            userRepositoryProvider.get() as UserMarker,
            GetDay1DiscountDurationInteractor(getFeatureConfigAsyncInteractor()),
            getFeatureConfigAsyncInteractor()
        )
    }

    fun getAttachedTrackIdsInteractor(): GetAttachedTrackIdsInteractorImpl {
        // Attached track ids are derived from the mixer repository and a newly built blocked-ids
        // interactor. The blocked-ids interactor brings its own current-task reader and premium
        // access check.
        return GetAttachedTrackIdsInteractorImpl(
            mixerRepositoryProvider.get() as MixerRepositoryCallbacks,
            getBlockedTrackIdsInteractor()
        )
    }
}
