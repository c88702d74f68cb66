/*
 * Builds the app's objects on demand: get() takes the index fixed at construction, picks one of
 * two index ranges, and a when branch there returns the object for that index. Each branch reads
 * its collaborators from the component's providers and helper methods, casts each untyped result
 * to the exact type the constructor expects, and builds the rest inline as new objects on every
 * call. Many branches share the same inputs: the ApolloManager provider, the AppDatabase provider,
 * Dispatchers.IO, the static IO scope and the application context cast to MainApplication. One
 * get() can trigger further provider calls on the component, so asking for one object may build a
 * chain of others. Whether any of them are reused is decided by how the component holds its
 * providers, not here.
 */
package ai.moises.ui

import ai.moises.ui.playlist.playlistslist.RefreshPlaylistInteractor
import ai.moises.utils.audiofocushelper.AudioFocusHelperImpl
import ai.moises.data.dao.InstrumentSkillDataSource
import ai.moises.data.repository.mixerrepository.MixerRepositoryObserver
import ai.moises.utils.InstallTimeChecker
import ai.moises.domain.interactor.taskdeletioninteractor.TaskDeletionInteractorImpl
import ai.moises.player.mixer.engine.MoisesMixerEngine
import ai.moises.data.sharedpreferences.datastore.CapoDataStore
import ai.moises.data.migration.ResetCampaignBannerWasSeenMigration
import ai.moises.player.recorder.operator.MoisesRecorderOperator
import ai.moises.player.mixer.controltime.ControlTimeImpl
import ai.moises.player.audioinput.AudioInputManagerImpl
import ai.moises.data.service.remote.section.SectionGraphQLService
import ai.moises.data.service.remote.releases.FeatureReleasesRemoteServiceImpl
import ai.moises.data.service.remote.taskSearch.TaskSearchRemoteServiceImpl
import ai.moises.data.service.remote.instrumentskill.InstrumentSkillRemoteServiceImpl
import ai.moises.data.service.remote.goal.GoalRemoteServiceImpl
import ai.moises.data.service.remote.featureslimitation.FeaturesLimitationRemoteServiceImpl
import app.datastore.taskDataStore
import app.datastore.songSettingsDataStore
import app.datastore.userPreferencesDataStore
import app.datastore.setlistDataStore
import app.datastore.capoDataStore
import app.datastore.chordSettingsDataStore
import app.datastore.timePaywallDataStore
import app.datastore.chordNotationStore
import app.datastore.outdatedSongsSeenDataStore
import adaptinteraction.AdaptInteractionTracker
import ai.moises.api.graphql.ApolloManager
import ai.moises.audiomixer.FfmpegMixer
import ai.moises.auth.authmanager.AuthManager
import ai.moises.auth.authmanager.AuthManagerImpl
import ai.moises.data.repository.generalrepository.GeneralRepository
import ai.moises.data.repository.goalrepository.GoalRepository
import ai.moises.data.repository.instrumentskillrepository.InstrumentSkillRepository
import ai.moises.data.repository.notificationrepository.NotificationRepository
import ai.moises.data.repository.playlistrepository.PlaylistRepository
import ai.moises.data.repository.taskrepository.TaskRepository
import ai.moises.data.repository.userrepository.UserRepository
import ai.moises.domain.interactor.featurereleaseinteractor.featureshowrule.FeaturePresentationRuleFactory
import ai.moises.data.dao.GoalDAO
import ai.moises.data.dao.InstrumentSkillDAO
import ai.moises.data.dao.MetronomeStatusDAO
import ai.moises.data.dao.MixerStateDAO
import ai.moises.data.dao.RecentSearchDAO
import ai.moises.data.dao.UserDAO
import ai.moises.data.database.impl.inmemory.InMemoryDatabase
import ai.moises.data.database.impl.inmemory.database.UploadDaoHolder
import ai.moises.data.database.impl.inmemory.database.InMemoryUploadSource
import ai.moises.data.dataupdate.task.TaskDataUpdate
import ai.moises.data.repository.taskrepository.TaskMarker
import ai.moises.data.repository.playlistrepository.PlaylistRepositoryContract
import goal.GoalDataSource
import ai.moises.data.db.AppDatabase
import ai.moises.data.migration.MigrationChain
import ai.moises.data.migration.MigrationRunner
import ai.moises.data.migration.PlayerSettingsPlayOnRepeatMigration
import ai.moises.data.pagination.SetlistPaginationDataProvider
import ai.moises.data.pagination.TaskPaginationDataProvider
import ai.moises.data.pagination.UpdateAwarePaginationHandler
import ai.moises.data.remoteconfig.RemoteConfigFlags
import ai.moises.data.repository.beatschordsrepository.BeatsChordsLocalDataSource
import ai.moises.data.repository.beatschordsrepository.BeatsChordsRemoteDataSource
import ai.moises.data.repository.beatschordsrepository.BeatsChordsRepositoryImpl
import ai.moises.data.repository.campaignrepository.CampaignRemoteDataSource
import ai.moises.data.repository.campaignrepository.CampaignRepositoryImpl
import ai.moises.data.repository.featureannouncementrepository.FeatureAnnouncementLocalDataSource
import ai.moises.data.repository.featureannouncementrepository.FeatureAnnouncementRemoteDataSource
import ai.moises.data.repository.featureannouncementrepository.FeatureAnnouncementRepositoryImpl
import ai.moises.data.repository.featureconfigrepository.FeatureConfigCache
import ai.moises.data.repository.featureconfigrepository.FeatureConfigRemoteDataSourceImpl
import ai.moises.data.repository.featureconfigrepository.FeatureConfigRepositoryImpl
import ai.moises.data.repository.featurereleasesrepository.FeatureReleasesLocalDataSource
import ai.moises.data.repository.featurereleasesrepository.FeatureReleasesRemoteDataSource
import ai.moises.data.repository.featurereleasesrepository.FeatureReleasesRepositoryImpl
import ai.moises.data.repository.featureslimitationrepository.FeaturesLimitationLocalDataSource
import ai.moises.data.repository.featureslimitationrepository.FeaturesLimitationRemoteDataSource
import ai.moises.data.repository.featureslimitationrepository.FeaturesLimitationRepositoryImpl
import ai.moises.data.repository.generalrepository.GeneralRemoteDataSource
import ai.moises.data.repository.generalrepository.GeneralRepositoryImpl
import ai.moises.data.repository.goalrepository.GoalLocalServiceWrapper
import ai.moises.data.repository.goalrepository.GoalRemoteServiceWrapper
import ai.moises.data.repository.goalrepository.GoalRepositoryImpl
import ai.moises.data.repository.instrumentskillrepository.InstrumentSkillLocalServiceWrapper
import ai.moises.data.repository.instrumentskillrepository.InstrumentSkillRemoteServiceWrapper
import ai.moises.data.repository.instrumentskillrepository.InstrumentSkillRepositoryImpl
import ai.moises.data.repository.mixerrepository.MixerLocalServiceWrapper
import ai.moises.data.repository.mixerrepository.MixerRepositoryImpl
import ai.moises.data.repository.notificationrepository.NotificationLocalDataSourceImpl
import ai.moises.data.repository.notificationrepository.NotificationRemoteDataSourceImpl
import ai.moises.data.repository.notificationrepository.NotificationRepositoryImpl
import ai.moises.data.repository.playersettings.PlayerSettingsGlobalDataSource
import ai.moises.data.repository.playersettings.PlayerSettingsLocalDataSourceImpl
import ai.moises.data.repository.playersettings.PlayerSettingsRepositoryImpl
import ai.moises.data.repository.playlistrepository.PlaylistLocalServiceWrapper
import ai.moises.data.repository.playlistrepository.PlaylistRemoteServiceWrapper
import ai.moises.data.repository.playlistrepository.PlaylistRepositoryImpl
import ai.moises.data.repository.recentcontactrepository.RecentContactLocalDataSource
import ai.moises.data.repository.recentcontactrepository.RecentContactRemoteDataSource
import ai.moises.data.repository.recentcontactrepository.RecentContactRepositoryImpl
import ai.moises.data.repository.searchrepository.SearchLocalDataSource
import ai.moises.data.repository.searchrepository.SearchRemoteDataSource
import ai.moises.data.repository.sectionrepository.SectionLocalDataSource
import ai.moises.data.repository.sectionrepository.SectionRemoteDataSource
import ai.moises.data.repository.sectionrepository.SectionRepositoryImpl
import ai.moises.domain.sectionprovider.SectionLabelRenameProviderFactory
import ai.moises.domain.sectionprovider.SectionStatusProviderImpl
import ai.moises.data.repository.setlistmemberrepository.SetlistMemberLocalDataSource
import ai.moises.data.repository.setlistmemberrepository.SetlistMemberRemoteDataSource
import ai.moises.data.repository.setlistmemberrepository.SetlistMemberRepositoryImpl
import ai.moises.data.repository.taskrepository.TaskLocalDataSourceImpl
import ai.moises.data.repository.taskrepository.TaskRemoteDataSourceImpl
import ai.moises.data.repository.taskrepository.TaskRepositoryImpl
import ai.moises.data.repository.timepaywallrepository.TimePaywallLocalDataSource
import ai.moises.data.repository.timepaywallrepository.TimePaywallRepositoryImpl
import ai.moises.data.repository.trackrepository.TrackLocalDataSource
import ai.moises.data.repository.trackrepository.TrackRepositoryImpl
import ai.moises.data.repository.userrepository.UserLocalDataSourceImpl
import ai.moises.data.repository.userrepository.UserRemoteSources
import ai.moises.data.repository.userrepository.UserRepositoryImpl
import ai.moises.data.service.local.chordnotation.ChordNotationService
import ai.moises.data.service.local.playlist.PlaylistCacheServiceImpl
import ai.moises.data.service.local.songsettings.SongSettingsDataSource
import ai.moises.data.service.local.songsettings.LyricsStateStore
import ai.moises.data.service.local.songsettings.PaywallsStateStore
import ai.moises.data.service.local.songsettings.SongSectionsService
import ai.moises.data.service.local.songsettings.ChordLevelWriter
import ai.moises.data.service.local.songsettings.StateServiceHolder
import ai.moises.data.service.local.task.TaskCacheService
import ai.moises.data.service.remote.featureconfig.FeatureConfigGraphQLService
import ai.moises.data.service.remote.playlist.PlaylistGraphqlRemoteService
import ai.moises.data.service.remote.task.GraphQLTaskSubmissionService
import ai.moises.data.service.remote.task.TaskGraphqlRemoteService
import ai.moises.data.service.remote.user.UserFirebaseRemoteService
import ai.moises.data.service.remote.user.UserRemoteServiceImpl
import ai.moises.data.sharedpreferences.AppSharedPreferences
import ai.moises.data.sharedpreferences.LyricsSharedPreferences
import ai.moises.data.sharedpreferences.FeatureReleasesPreferences
import ai.moises.data.sharedpreferences.MixerStateSharedPreferences
import ai.moises.data.sharedpreferences.OutdatedSongsSeenSharedPreferencesImpl
import ai.moises.data.sharedpreferences.TrackDurationPreferences
import ai.moises.data.sharedpreferences.datastore.ChordsSettingsDataStore
import ai.moises.data.sharedpreferences.datastore.SetlistDataStore
import ai.moises.data.sharedpreferences.datastore.TaskDataStoreImpl
import ai.moises.data.sharedpreferences.userstore.UserSharedPreferencesImpl
import ai.moises.data.trackpersistencemanager.trackdurationcachingmanager.SharedPrefDurationCachingManager
import ai.moises.domain.interactor.GetSectionStatusInteractor
import ai.moises.domain.interactor.cancelalluploadsinteractor.CancelAllUploadsInteractor
import ai.moises.domain.interactor.defaultseparationoption.DefaultSeparationOptionInteractorImpl
import ai.moises.domain.interactor.defaultseparationoption.DefaultSeparationOption
import ai.moises.domain.interactor.featureannouncementinteractor.GetFeatureAnnouncementInteractor
import ai.moises.data.repository.featureannouncementrepository.FeatureAnnouncementRepository
import ai.moises.domain.interactor.featurereleaseinteractor.FeatureReleaseInteractorImpl
import ai.moises.domain.interactor.featurereleaseinteractor.featureshowrule.DefaultSeparationOptionPresentationRule
import ai.moises.domain.interactor.getbeatgapinteractor.GetBeatGapInteractor
import ai.moises.domain.interactor.getcampaigninteractor.GetCampaignInteractor
import ai.moises.domain.interactor.getisplaylistavailableinteractor.GetIsPlaylistAvailableInteractor
import ai.moises.domain.interactor.getlyricslanguagesinteractor.GetLyricsLanguagesInteractor
import ai.moises.domain.interactor.getmixerconfiginteractor.GetMixerConfigInteractor
import ai.moises.domain.interactor.getproofferingsinteractor.GetProOfferingsInteractor
import ai.moises.domain.interactor.getuserofferinginteractor.GetUserOfferingInteractor
import ai.moises.domain.interactor.markchordsbadgeasopenedinteractor.MarkChordsBadgeAsOpenedInteractor
import ai.moises.domain.interactor.readsetlitsnotificationsinteractor.ReadSetlistNotificationsInteractor
import ai.moises.domain.interactor.setcurrentplayabletaskinteractor.SetCurrentPlayableTaskInteractor
import ai.moises.domain.interactor.settrackvolumeinteractor.SetTrackVolumeInteractor
import ai.moises.domain.interactor.shouldshowchordsbadgeinteractor.ShouldShowChordsBadgeInteractor
import ai.moises.domain.interactor.shouldshownewpaywalluxinteractor.GetNewPaywallMobileInteractor
import ai.moises.domain.interactor.taskoffloadinteractor.TaskOffloadInteractor
import ai.moises.domain.playlistusubscriber.PlaylistSubscriber
import ai.moises.download.DownloadRegistry
import ai.moises.download.TracksDownloadManagerImpl
import ai.moises.player.AudioMixer
import ai.moises.player.MoisesNativeMixer
import ai.moises.player.loopsection.LoopSectionOperatorImpl
import ai.moises.player.mixer.MixerStateWatcher
import ai.moises.player.mixer.operator.MoisesMixerOperator
import ai.moises.player.playqueue.operator.QueueOperatorImpl
import ai.moises.player.recorder.AudioRecorder
import ai.moises.player.recorder.MoisesNativeRecorder
import ai.moises.purchase.RevenueCatPurchaseManager
import billing.ResolveGoogleReplacementMode
import payment.PaymentSandboxLocalService
import ai.moises.tracker.editplaylisttracker.EditPlaylistTrackerImpl
import ai.moises.tracker.initialmixerstatetracker.InitialMixerStateTrackerImpl
import ai.moises.tracker.playerviewmodetracker.PlayerViewModeDurationTracker
import ai.moises.tracker.playlisttracker.PlaylistTrackerImpl
import ai.moises.tracker.recordertracker.RecorderTracker
import ai.moises.ui.common.LockedSectionState
import ai.moises.utils.AppFilesManager
import ai.moises.utils.CleanUserHelper
import ai.moises.utils.EncryptedPlanFeaturesStore
import ai.moises.data.dao.NotificationUtils
import ai.moises.utils.ResourceDimensions as PendingTasksHelper
import ai.moises.utils.audiofocushelper.AudioFocusHelper
import ai.moises.utils.devicedensityprovider.DeviceDensityProvider
import ai.moises.utils.tracktimelimitationwarning.TrackTimeLimitationWarning
import android.content.Context
import ai.moises.domain.interactor.getcurrentbeatschordoperationinteractor.GetCurrentBeatsChordOperationInteractor
import ai.moises.domain.interactor.getcountininteractor.GetCountInInteractor
import app.eventdata.ApolloClientProvider
import app.eventdata.EventRepository
import app.support.AppSupport
import linker.LibraryLinker
import ai.moises.data.repository.campaignrepository.CampaignPreferencesSource
import capotracker.CapoTracker
import changeinteraction.ChangeInteractionTracker
import dagger.internal.Provider
import cyleno.DeletePlaylistsInteractor
import app.util2.ObjectHolder
import app.importurl.ImportUrlFragment
import app.prefs.TokenPreferences
import kotlinx.coroutines.Dispatchers
import migrations.AppMigrations
import androidx.room.Room
import jalletec.MixerFeatureTracker
import tracker.MixerTrackerImpl
import calladapter.RepositoryCallAdapter
import app.operation.input.OperationInputFactory
import ai.moises.tracker.playbackcontrolstracker.PlaybackControlsTracker
import playtimer.PlayTimer
import engine.RecorderEngine
import servicemanager.RecorderServiceManager
import app.data.repository.SectionLocalService
import trackcaching.TrackFileCachingManager
import songtrack.SongTrack
import playerservice.PlayerServiceManager
import trackcache.TrackCacheStateManager
import trackinteraction.TrackInteractionTracker
import audioinfo.AudioInfo
import trackpaths.TaskTrackPathProvider
import updateinteraction.UpdateInteractionTracker
import app.upload.callbacks.UploadRepositoryAdapter
import app.upload.UploadCleanup
import ai.moises.data.voicestudio.data.datasource.VoiceStudioService
import ai.moises.data.ApiInterceptor
import com.google.gson.Gson
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import ai.moises.data.repository.beatschordsrepository.BeatsChordsRepository
import ai.moises.data.dao.ChordsDao
import ai.moises.player.countin.CountInOperatorImpl
import ai.moises.data.sharedpreferences.datastore.DataStoreAccess
import ai.moises.data.repository.featureconfigrepository.FeatureConfigSource
import ai.moises.data.repository.featurereleasesrepository.FeatureReleasesLocalDataSourceImpl
import ai.moises.data.repository.featurereleasesrepository.FeatureReleasesRemoteDataSourceImpl
import ai.moises.data.repository.goalrepository.ForwardingGoalLocalDataSource
import ai.moises.data.repository.goalrepository.ForwardingGoalRemoteDataSource
import ai.moises.data.repository.mixerrepository.ForwardingMixerLocalService
import ai.moises.data.repository.playersettings.GlobalPlayerSettingsDataSourceImpl
import ai.moises.data.service.remote.goal.GoalRemoteService
import ai.moises.tracker.initialmixerstatetracker.InitialMixerStateTracker
import ai.moises.data.service.remote.instrumentskill.InstrumentSkillRemoteService
import ai.moises.player.mixer.engine.MixerEngine
import ai.moises.player.mixer.operator.MixerOperator
import ai.moises.data.repository.mixerrepository.MixerRepositoryCallbacks
import ai.moises.player.mixer.NativeMixer
import ai.moises.data.repository.notificationrepository.NotificationChannelMarker
import ai.moises.data.repository.notificationrepository.NotificationPreferenceMarker
import ai.moises.data.sharedpreferences.OutdatedSongsSeenSharedPreferences
import ai.moises.data.dao.MixerStateDataSource
import ai.moises.player.PlayerMixerListener
import ai.moises.data.repository.playersettings.PlayerSettingsEditor
import ai.moises.data.repository.playersettings.PlayerSettingsMarker
import ai.moises.data.service.local.playlist.PlaylistCacheService
import ai.moises.data.service.remote.playlist.PlaylistRemoteService
import ai.moises.purchase.PurchaseListener
import ai.moises.data.service.remote.releases.ReleasesRemoteService
import ai.moises.data.dao.SearchDAO
import ai.moises.data.service.remote.section.SectionRemoteService
import ai.moises.data.repository.taskrepository.TaskEventSource
import ai.moises.data.service.local.task.TaskLocalService
import ai.moises.domain.interactor.taskoffloadinteractor.TaskOffloadInteractorImpl
import ai.moises.data.service.remote.task.TaskRemoteService
import ai.moises.data.service.remote.taskSearch.TaskSearchRemoteService
import userlocal.UserDataSource
import ai.moises.data.repository.userrepository.UserMarker
import ai.moises.data.repository.userrepository.UserPreferenceMarker
import ai.moises.data.sharedpreferences.userstore.UserStore

/**
 * Maps a fixed integer index to one object type and builds that object each time get() is called.
 * Dependencies come either from the component's providers or are constructed inline. Inline ones
 * such as AppFilesManager, TaskTrackProvider, AppSupport or LyricsSharedPreferences are new on every
 * call, so only what the component hands out can be shared between objects.
 */
class SwitchingProvider(
    val component: ComponentFactory,
    val index: Int,
) : Provider<Any> {
    /** The singleton graph under the name the assisted-factory holders' readers use. */
    val appComponent: ComponentFactory get() = component

    // Indices are handled in blocks of 100: 0-99 in get0, 100-199 in get1.
    override fun `get`(): Any {
        // Integer division truncates toward zero. Index 150 gives 1 and goes to get1. Index -50
        // gives 0 and reaches get0, whose else branch throws. Indices 193 to 199 reach get1 and
        // fail there the same way, so only 0 to 192 ever produce an object.
        return when (index / 100) {
            0 -> get0()
            1 -> get1()
            else -> throw AssertionError(index)
        }
    }

    /**
     * Handles indices 0 to 99. Every branch returns at once, so control never falls out of the
     * when. Any index that no branch matches reaches else and throws AssertionError, with the
     * index as its message.
     */
    fun get0(): Any {
        when (index) {
            // The component's apolloClientProvider is cast to ApolloClientProvider, the same type
            // index 1 builds from an ApolloManager. So event data goes out through whichever
            // ApolloManager sits behind that provider.
            0 -> {
                val provider = this.component.apolloClientProvider.get()

                return EventRepository(provider as ApolloClientProvider)
            }

            // Most GraphQL-backed branches in this file read this same apolloManagerProvider, for
            // example indices 6, 17, 18, 30, 32, 41, 65, 70 and 84. Whether they all share one
            // manager therefore depends on how the component scopes that provider.
            1 -> {
                val manager = this.component.apolloManagerProvider.get()

                return ApolloClientProvider(manager as ApolloManager)
            }

            2 -> {
                val companion = ApolloManager.Companion
                // The cast throws ClassCastException if applicationContextModule.value is not a
                // MainApplication. Every branch here that needs a context depends on this same
                // cast.
                val context = this.component.applicationContextModule.value as MainApplication
                // userTokenInteractor() is a component method, not a Provider. Its result is
                // passed uncast. Index 145 calls the same method again for
                // ReadSetlistNotificationsInteractor.
                val interactor = this.component.userTokenInteractor()

                return ApolloManager(context, interactor)
            }

            // The repository takes four inputs: a local source, remote sources of the type index 6
            // builds, the component's database DAO and a new AppSupport. The two provider results
            // are cast to UserPreferenceMarker and UserRemoteSources, and either cast throws
            // ClassCastException if the component returns another type.
            3 -> {
                val localDataSource = this.component.userDataSource.get()
                val remoteDataSources = this.component.userRemoteSources.get()
                // AppSupport is constructed fresh here. Indices 48, 49 and 149 pass the same
                // argument, but each call still makes a separate object, so nothing is shared
                // through it.
                val appSupport = AppSupport(22)

                return UserRepositoryImpl(localDataSource as UserPreferenceMarker, remoteDataSources as UserRemoteSources, this.component.getDatabaseDao(), appSupport)
            }

            // Wraps the component's userDao result after casting it to UserDataSource. Index 5
            // builds a UserDAO from the application context alone.
            4 -> {
                val dataSource = this.component.userDao.get()

                return UserLocalDataSourceImpl(dataSource as UserDataSource)
            }

            5 -> {
                val context = this.component.applicationContextModule.value as MainApplication

                return UserDAO(context)
            }

            // UserRemoteServiceImpl is made inline over the component's ApolloManager, so each
            // UserRemoteSources has its own. The Firebase service comes from the component, and
            // index 7 builds that type with no arguments.
            6 -> {
                val manager = this.component.apolloManagerProvider.get()
                val remoteService = UserRemoteServiceImpl(manager as ApolloManager)
                val remoteService1 = this.component.userFirebaseRemoteService.get()
                // Dispatchers.IO is one shared object in kotlinx.coroutines. Every branch here
                // that passes it therefore hands over the same dispatcher, never a new one.
                val dispatcher = Dispatchers.IO

                return UserRemoteSources(remoteService, remoteService1 as UserFirebaseRemoteService, dispatcher)
            }

            7 -> {
                return UserFirebaseRemoteService()
            }

            // Indices 8, 10, 27 and 39 all return AppWorkerFactory over this provider. They differ
            // only in the second argument: a named constant in the first three and the literal 3
            // at index 39.
            8 -> {
                return AppWorkerFactory(this, AppWorkerFactory.EXPORT_MIX_WORKER)
            }

            // Unlike the other worker factories, SaveFileWorkerFactory takes no arguments and does
            // not keep this provider.
            9 -> {
                return SaveFileWorkerFactory()
            }

            10 -> {
                return AppWorkerFactory(this, AppWorkerFactory.TASK_DOWNLOAD_WORKER)
            }

            11 -> {
                // ioCoroutineScope is a static function on ComponentFactory, not a member of
                // this.component. Whether repeated calls across branches return the same scope
                // depends on that function.
                val ioScope = ComponentFactory.ioCoroutineScope()
                val dispatcher = Dispatchers.IO
                val contextHolder = this.component.applicationContextModule
                val context = contextHolder.value as MainApplication
                // Three AppFilesManager objects are built inline, and a fourth is fetched from
                // component.appFilesManagerProvider. appFilesManager goes to TrackLocalDataSource,
                // appFilesManager1 and appFilesManager2 each back their own TaskTrackProvider, and
                // the component's instance goes to SongTrack and the duration cache.
                val appFilesManager = AppFilesManager(context)
                // Only the first read of contextHolder.value is cast to MainApplication, so a
                // wrong application type throws there, before any of the later objects are built.
                // The later reads are passed on uncast.
                val context1 = contextHolder.value
                val appFilesManager1 = AppFilesManager(context1)
                val taskTrackProvider = TaskTrackPathProvider(appFilesManager1)
                // trackCacheStateManager is requested here and again at 323. Whether
                // TrackFileCachingManager and TrackLocalDataSource see the same manager depends on how
                // the component provides it.
                val playableTaskProvider = this.component.trackCacheStateManagerProvider.get()
                val context2 = contextHolder.value
                val appFilesManager2 = AppFilesManager(context2)
                val taskTrackProvider1 = TaskTrackPathProvider(appFilesManager2)
                val appSupport = AppSupport(21)
                val filesManager = this.component.appFilesManagerProvider.get()
                // SongTrack gets the second inline TaskTrackPathProvider, a fresh AppSupport(21)
                // and the AppFilesManager from the component, cast to AppFilesManager.
                val songTrack = SongTrack(taskTrackProvider1, appSupport, filesManager as AppFilesManager)
                // The caching manager has to exist before TrackLocalDataSource, which takes it in
                // its listener slot. SongTrack is built first for the same reason: the caching
                // manager wraps it.
                val listener = TrackFileCachingManager(songTrack, playableTaskProvider as TrackCacheStateManager)
                val filesManager1 = this.component.appFilesManagerProvider.get()
                val context3 = contextHolder.value
                val tracksSharedPreferences = TrackDurationPreferences(context3)
                // lazyOf wraps a value that has already been fetched. The Lazy returns that same
                // AppFilesManager and defers nothing, because the provider call has already
                // happened on the line above.
                val filesHolder = lazyOf(filesManager1 as AppFilesManager)
                val durationCachingManager = SharedPrefDurationCachingManager(filesHolder, tracksSharedPreferences)
                val context4 = contextHolder.value
                // A second TrackDurationPreferences over the same context goes to the data source
                // directly. It is a separate object from the one held inside
                // SharedPrefDurationCachingManager.
                val preferences1 = TrackDurationPreferences(context4)
                val cacheStateManager = this.component.trackCacheStateManagerProvider.get()
                val dataSource = TrackLocalDataSource(
                    dispatcher,
                    appFilesManager,
                    taskTrackProvider,
                    listener,
                    durationCachingManager,
                    preferences1,
                    cacheStateManager as TrackCacheStateManager,
                )
                val tracksDownloadManager = this.component.tracksDownloadManager.get()
                // The component's download manager is cast to TracksDownloadManagerImpl before
                // ObjectHolder wraps it. The cast throws ClassCastException if the component
                // returns any other class.
                val downloadManagerHolder = ObjectHolder(tracksDownloadManager as TracksDownloadManagerImpl)

                // The data source gets the same Dispatchers.IO dispatcher that the repository receives. The
                // repository gets its own scope from createIoScope.
                return TrackRepositoryImpl(
                    ioScope,
                    dispatcher,
                    dataSource,
                    downloadManagerHolder,
                )
            }

            12 -> {
                return TrackCacheStateManager()
            }

            // Built from the cast context alone, the same way indices 11 and 14 build their inline
            // AppFilesManager objects. Those copies and this one therefore differ only in
            // identity.
            13 -> {
                val context = this.component.applicationContextModule.value as MainApplication

                return AppFilesManager(context)
            }

            // The download manager gets its own inline AppFilesManager and TaskTrackPathProvider
            // on every call. Its download list comes from the component's
            // tasksDownloadListProvider, cast to the type index 15 builds.
            14 -> {
                val dispatcher = Dispatchers.IO
                val context = this.component.applicationContextModule.value as MainApplication
                val appFilesManager = AppFilesManager(context)
                val taskTrackProvider = TaskTrackPathProvider(appFilesManager)
                val tasksDownloadListProvider = this.component.tasksDownloadListProvider.get()

                return TracksDownloadManagerImpl(dispatcher, taskTrackProvider, tasksDownloadListProvider as TasksDownloadListProvider)
            }

            15 -> {
                // Receives this SwitchingProvider itself rather than any built dependency. Through
                // it, the held provider's component stays reachable.
                return TasksDownloadListProvider(this)
            }

            16 -> {
                val ioScope = ComponentFactory.ioCoroutineScope()
                val dispatcher = Dispatchers.IO
                val eventSource = this.component.taskEventSource.get()
                val localSource = this.component.taskLocalDataSource.get()
                // preferencesStore is cast to OutdatedSongsSeenSharedPreferences, the interface
                // that index 25's OutdatedSongsSeenSharedPreferencesImpl is named for. If the
                // component hands back anything else, the cast throws.
                val preferences = this.component.preferencesStore.get()
                val context = this.component.applicationContextModule.value as MainApplication
                // A new LyricsSharedPreferences is created on each call, alongside the
                // preferencesStore that the component supplies.
                val preferences1 = LyricsSharedPreferences(context)
                // taskDataUpdateProvider is cast to TaskDataUpdate, the type index 26 builds.
                // Indices 117, 119 and 129 read the same provider with the same cast.
                val dataUpdate = this.component.taskDataUpdateProvider.get()

                return TaskRepositoryImpl(
                    ioScope,
                    dispatcher,
                    eventSource as TaskRemoteDataSourceImpl,
                    localSource as TaskLocalDataSourceImpl,
                    preferences as OutdatedSongsSeenSharedPreferences,
                    preferences1,
                    dataUpdate as TaskDataUpdate,
                )
            }

            // Two remote paths are combined here: the component's task remote service, cast to
            // TaskRemoteService, and a GraphQLTaskSubmissionService created inline over the same
            // ApolloManager provider.
            17 -> {
                val service = this.component.taskRemoteService.get()
                val manager = this.component.apolloManagerProvider.get()

                return TaskRemoteDataSourceImpl(service as TaskRemoteService, GraphQLTaskSubmissionService(manager as ApolloManager))
            }

            // DoubleCheck.lazy wraps the component's operationInputFactory provider. The first
            // get() on the Lazy calls the provider and caches the result, and later calls return
            // that cached value. A new Lazy is made on each call to this branch, so the caching
            // applies per TaskGraphqlRemoteService.
            18 -> {
                val manager = this.component.apolloManagerProvider.get()

                return TaskGraphqlRemoteService(
                    manager as ApolloManager,
                    dagger.internal.DoubleCheck.lazy(this.component.operationInputFactory) as dagger.Lazy<OperationInputFactory>,
                )
            }

            19 -> {
                // Named with no constructor call, so this returns the single instance Kotlin keeps
                // for that declaration. Every call yields the same value.
                return OperationInputFactory
            }

            20 -> {
                // Combines the component's task local service with the metronome status DAO. Index
                // 24 builds that DAO with no arguments.
                val localService = this.component.taskLocalService.get()
                val dao = this.component.metronomeStatusDao.get()

                return TaskLocalDataSourceImpl(localService as TaskLocalService, dao as MetronomeStatusDAO)
            }

            21 -> {
                val dispatcher = Dispatchers.IO
                // dataStoreAccess is cast to TaskDataStoreImpl, the class index 22 builds. The
                // cache service also takes ApolloManager and AppDatabase, so it touches both
                // network and database.
                val dataStoreAccess = this.component.dataStoreAccess.get()
                val manager = this.component.apolloManagerProvider.get()
                val appDatabase = this.component.appDatabase.get()

                return TaskCacheService(dispatcher, dataStoreAccess as TaskDataStoreImpl, manager as ApolloManager, appDatabase as AppDatabase)
            }

            22 -> {
                val context = this.component.applicationContextModule.value as MainApplication
                // taskDataStore is an extension property from app.datastore, read on the context.
                // TaskDataStoreImpl pairs it with a Gson created on this line, so each call gets
                // its own Gson.
                val property = context.taskDataStore
                val gson = Gson()

                return TaskDataStoreImpl(property, gson)
            }

            23 -> {
                // Room.databaseBuilder receives getApplicationContext() rather than the
                // MainApplication reference. Each call to this branch makes a new RoomDatabase
                // over the same named file, so sharing one database depends on the component
                // caching appDatabase.
                val context: Context = this.component.applicationContextModule.value as MainApplication
                val applicationContext = context.getApplicationContext()
                val builder = Room.databaseBuilder(
                    applicationContext,
                    AppDatabase::class.java,
                    "moises-app-db",
                )
                // Both AppMigrations entries are passed to the builder in the order first then
                // second, before the database is created.
                builder.addMigrations(AppMigrations.firstMigration)
                builder.addMigrations(AppMigrations.secondMigration)

                // build() only configures the database. Room opens it on first access, and at that
                // point it runs any registered migration whose range matches the on-disk version.
                // Without a matching migration path, opening fails with an exception.
                return builder.build()
            }

            24 -> {
                return MetronomeStatusDAO()
            }

            25 -> {
                val dispatcher = Dispatchers.IO
                val context = this.component.applicationContextModule.value as MainApplication
                // outdatedSongsSeenDataStore is another app.datastore extension on the context. It
                // is the only input to this preferences object.
                val property = context.outdatedSongsSeenDataStore

                return OutdatedSongsSeenSharedPreferencesImpl(property)
            }

            26 -> {
                val ioScope = ComponentFactory.ioCoroutineScope()
                // TaskDataUpdate receives the static IO scope and an ImportUrlFragment(25) object.
                // The pagination handlers at indices 117 and 119 take whatever
                // taskDataUpdateProvider returns after a cast to TaskDataUpdate.
                val coroutineScope = ImportUrlFragment(25)

                return TaskDataUpdate(ioScope, coroutineScope)
            }

            27 -> {
                return AppWorkerFactory(this, AppWorkerFactory.TASK_SUBMISSION_WORKER)
            }

            28 -> {
                // The repository takes the remote wrapper of index 29's type, the local wrapper of
                // index 31's type, Dispatchers.IO, the static scope and a SetlistDataStore. Each
                // is cast to the exact class the constructor takes.
                val remoteServicesWrapper = this.component.playlistRemoteServiceWrapper.get()
                val localServicesWrapper = this.component.playlistLocalServiceWrapper.get()
                val dispatcher = Dispatchers.IO
                val ioScope = ComponentFactory.ioCoroutineScope()
                val dataStore = this.component.setlistDataStore.get()

                return PlaylistRepositoryImpl(remoteServicesWrapper as PlaylistRemoteServiceWrapper, localServicesWrapper as PlaylistLocalServiceWrapper, dispatcher, ioScope, dataStore as SetlistDataStore)
            }

            29 -> {
                // The remote wrapper also takes the component's taskEventSource. Index 16 reads
                // that same provider and casts it to TaskRemoteDataSourceImpl; here it is cast to
                // TaskEventSource, so the object has to satisfy whichever cast each branch
                // applies.
                val remoteService = this.component.playlistRemoteService.get()
                val eventSource = this.component.taskEventSource.get()

                return PlaylistRemoteServiceWrapper(remoteService as PlaylistRemoteService, eventSource as TaskEventSource)
            }

            30 -> {
                val manager = this.component.apolloManagerProvider.get()

                return PlaylistGraphqlRemoteService(manager as ApolloManager)
            }

            31 -> {
                // PlaylistLocalServiceWrapper wraps the component's playlist cache service. Index
                // 32 builds that service as PlaylistCacheServiceImpl over ApolloManager and
                // AppDatabase.
                val service = this.component.playlistCacheService.get()

                return PlaylistLocalServiceWrapper(service as PlaylistCacheService)
            }

            32 -> {
                val dispatcher = Dispatchers.IO
                val manager = this.component.apolloManagerProvider.get()
                val appDatabase = this.component.appDatabase.get()

                return PlaylistCacheServiceImpl(dispatcher, manager as ApolloManager, appDatabase as AppDatabase)
            }

            33 -> {
                // SetlistDataStore pairs Dispatchers.IO with the setlistDataStore extension
                // property. Index 126 builds an identical object from the same inputs.
                val context = this.component.applicationContextModule.value as MainApplication
                val dispatcher = Dispatchers.IO
                val property = context.setlistDataStore

                return SetlistDataStore(dispatcher, property)
            }

            34 -> {
                // Wraps the component's inMemoryUploadSource in UploadDaoHolder. Index 35 produces
                // an upload DAO from the in-memory database, so uploads are tracked there and not
                // in the on-disk AppDatabase.
                val uploadDaoSource = this.component.inMemoryUploadSource.get()

                return UploadDaoHolder(uploadDaoSource as InMemoryUploadSource)
            }

            35 -> {
                val database = this.component.inMemoryDatabase.get()

                // uploadDao() is called on whatever database the component's inMemoryDatabase
                // returns. The DAO is therefore tied to that one database instance.
                return (database as InMemoryDatabase).uploadDao()
            }

            36 -> {
                val context = this.component.applicationContextModule.value as MainApplication

                // An in-memory Room database keeps its data only while this instance lives and
                // writes nothing to disk. Each call here builds a separate one with empty
                // contents. Unlike index 23, it is given the MainApplication reference directly.
                return Room.inMemoryDatabaseBuilder(context, InMemoryDatabase::class.java).build()
            }

            37 -> {
                val userLocalDataSource = this.component.userRepositoryProvider.get()
                val ioScope = ComponentFactory.ioCoroutineScope()
                // featureConfigRepositoryProvider is read here and at indices 45, 56, 124, 127,
                // 129 and 146, and every read casts it to FeatureConfigSource.
                val remoteDataSource = this.component.featureConfigRepositoryProvider.get()

                return DefaultSeparationOptionInteractorImpl(
                    userLocalDataSource as UserMarker,
                    ioScope,
                    remoteDataSource as FeatureConfigSource,
                )
            }

            38 -> {
                // The remote data source, the cache and the repository all get the same
                // Dispatchers.IO. The remote chain is FeatureConfigGraphQLService over
                // ApolloManager, wrapped in FeatureConfigRemoteDataSourceImpl. FeatureConfigCache
                // is created fresh, so each repository built here holds its own cache object.
                val dispatcher = Dispatchers.IO
                val apolloManager = this.component.apolloManagerProvider.get()
                val remoteDataSource = FeatureConfigGraphQLService(apolloManager as ApolloManager)
                val remoteConfigFlags = RemoteConfigFlags.instance
                val dataSource = FeatureConfigRemoteDataSourceImpl(dispatcher, remoteDataSource)
                val localDataSource = FeatureConfigCache(dispatcher)

                return FeatureConfigRepositoryImpl(
                    dispatcher,
                    dataSource,
                    localDataSource,
                )
            }

            39 -> {
                return AppWorkerFactory(this, 3)
            }

            40 -> {
                val dispatcher = Dispatchers.IO
                val localDataSource = this.component.notificationPreferenceMarker.get()
                val remoteDataSource = this.component.notificationChannelMarker.get()

                return NotificationRepositoryImpl(
                    dispatcher,
                    remoteDataSource as NotificationPreferenceMarker,
                    localDataSource as NotificationChannelMarker,
                )
            }

            41 -> {
                // The remote notification source reads through ApolloManager, and index 42's local
                // source reads through AppDatabase.
                val manager = this.component.apolloManagerProvider.get()

                return NotificationRemoteDataSourceImpl(manager as ApolloManager)
            }

            42 -> {
                val database = this.component.appDatabase.get()

                return NotificationLocalDataSourceImpl(database as AppDatabase)
            }

            43 -> {
                // Dispatchers.IO is passed twice, in the third and fifth argument slots.
                // ioCoroutineScope is called twice, so the operator receives whatever pair of
                // scopes two consecutive calls return.
                val audioEngine = this.component.mixerEngineProvider.get()
                val ioScope = ComponentFactory.ioCoroutineScope()
                val dispatcher = Dispatchers.IO
                val coroutineScope = ComponentFactory.ioCoroutineScope()
                val playQueue = this.component.queueOperatorProvider.get()
                val context = this.component.applicationContextModule.value as MainApplication
                // A new GetCurrentBeatsChordOperationInteractor is built for each operator, rather
                // than taken from the component.
                val mutableLiveData = GetCurrentBeatsChordOperationInteractor()
                // mixerSettingsStoreProvider is cast to PlayerServiceManager, the type index 75
                // builds with no arguments. queueOperatorProvider is cast to QueueOperatorImpl,
                // the type index 74 builds.
                val timeUpdater = this.component.mixerSettingsStoreProvider.get()
                val loopSectionOperator = this.component.loopSectionOperatorProvider.get()
                val countInListener = this.component.countInProvider.get()
                // getTimePaywallMetadataInteractor() is a component method whose result is passed
                // uncast. The beats-chords repository is cast to BeatsChordsRepository, the
                // interface of index 78's type.
                val tracksPaywall = this.component.getTimePaywallMetadataInteractor()
                val automationProvider = this.component.beatsChordsRepositoryProvider.get()

                return MoisesMixerOperator(
                    audioEngine as MoisesMixerEngine,
                    ioScope,
                    dispatcher,
                    coroutineScope,
                    dispatcher,
                    playQueue as QueueOperatorImpl,
                    context,
                    mutableLiveData,
                    timeUpdater as PlayerServiceManager,
                    loopSectionOperator as LoopSectionOperatorImpl,
                    countInListener as CountInOperatorImpl,
                    tracksPaywall,
                    automationProvider as BeatsChordsRepository,
                )
            }

            44 -> {
                val ioScope = ComponentFactory.ioCoroutineScope()
                val dispatcher = Dispatchers.IO
                // playerMixerListener is cast to AudioMixer here, while index 56 casts the same
                // provider to PlayerMixerListener. The object the component returns must pass both
                // casts, and index 45 builds an AudioMixer.
                val listener = this.component.playerMixerListener.get()
                val repository = this.component.mixerRepositoryProvider.get()
                val audioFocusHelper = this.component.audioFocusHelper.get()
                val repository1 = this.component.mixerRepositoryProvider.get()
                val appSupport = AppSupport(25)
                val loopSectionOperator = this.component.loopSectionOperatorProvider.get()
                val mixerConfigInteractor = GetMixerConfigInteractor(
                    repository1 as MixerRepositoryCallbacks,
                    appSupport,
                    loopSectionOperator as LoopSectionOperatorImpl,
                )
                // s is a second AppSupport(25), separate from the one given to
                // GetMixerConfigInteractor. It goes to the engine directly.
                val s = AppSupport(25)
                val ioScope1 = ComponentFactory.ioCoroutineScope()
                val repository2 = this.component.mixerRepositoryProvider.get()
                // getPlayableTaskFlowInteractor() is a component method. Its result is passed
                // uncast into SetCurrentPlayableTaskInteractor.
                val tracksPaywallInteractor = this.component.getPlayableTaskFlowInteractor()
                // SetCurrentPlayableTaskInteractor and GetMixerConfigInteractor are built inline,
                // so each MoisesMixerEngine gets its own. mixerRepositoryProvider is requested three
                // times: once for the engine and once for each of these two interactors.
                val taskAccessInteractor = SetCurrentPlayableTaskInteractor(
                    ioScope1,
                    dispatcher,
                    repository2 as MixerRepositoryCallbacks,
                    tracksPaywallInteractor,
                )

                return MoisesMixerEngine(
                    ioScope,
                    dispatcher,
                    listener as AudioMixer,
                    repository as MixerRepositoryObserver,
                    audioFocusHelper as AudioFocusHelperImpl,
                    mixerConfigInteractor,
                    s,
                    taskAccessInteractor,
                )
            }

            45 -> {
                val companion = AudioMixer.Companion
                val mixer = this.component.nativeMixer.get()
                // MixerStateWatcher and AudioInfo are built inline, so each AudioMixer has its
                // own. The native mixer, LibraryLinker and the trackers come from providers, so
                // whether they are shared depends on the component.
                val stateWatcher = MixerStateWatcher()
                val context = this.component.applicationContextModule.value as MainApplication
                val pagingWrapper = AudioInfo(context)
                val audioEventHelper = this.component.audioEventHelper.get()
                // playTimer, playerViewModeDurationTracker and capoTracker are read again from the
                // same providers by MixerTrackerImpl at index 122. AudioMixer and that tracker
                // therefore see the same objects whenever the component caches them.
                val playTimer = this.component.playTimer.get()
                val viewModeDurationTracker = this.component.playerViewModeDurationTracker.get()
                val capoTracker = this.component.capoTracker.get()
                val featureConfigSource = this.component.featureConfigRepositoryProvider.get()
                val dispatcher = Dispatchers.IO

                return AudioMixer(
                    mixer as NativeMixer,
                    stateWatcher,
                    pagingWrapper,
                    audioEventHelper as LibraryLinker,
                    playTimer as PlayTimer,
                    viewModeDurationTracker as PlayerViewModeDurationTracker,
                    capoTracker as CapoTracker,
                    featureConfigSource as FeatureConfigSource,
                    dispatcher,
                )
            }

            46 -> {
                return MoisesNativeMixer()
            }

            47 -> {
                val context = this.component.applicationContextModule.value as MainApplication

                // LibraryLinker is built from the context only. AudioMixer here and AudioRecorder
                // at index 149 both read audioEventHelper and cast it to LibraryLinker.
                return LibraryLinker(context)
            }

            48 -> {
                // PlayTimer and PlayerViewModeDurationTracker at index 49 each take a fresh
                // AppSupport(22) and nothing else.
                return PlayTimer(AppSupport(22))
            }

            49 -> {
                return PlayerViewModeDurationTracker(AppSupport(22))
            }

            50 -> {
                val s = AppSupport(22)
                // CapoTracker reads the mixer repository as MixerRepositoryCallbacks, so capo data
                // passes through the repository index 51 builds.
                val repository = this.component.mixerRepositoryProvider.get()

                return CapoTracker(s, repository as MixerRepositoryCallbacks)
            }

            51 -> {
                // mixerRepositoryProvider is read at indices 44, 50, 76, 124 and 125, cast to
                // MixerRepositoryCallbacks, or in one case at index 44 to MixerRepositoryObserver.
                // The object returned must support the cast each branch applies.
                val mixerLocalSource = this.component.mixerLocalService.get()
                val ioScope = ComponentFactory.ioCoroutineScope()
                val dispatcher = Dispatchers.IO

                return MixerRepositoryImpl(mixerLocalSource as ForwardingMixerLocalService, ioScope, dispatcher)
            }

            52 -> {
                // playableTaskEditor is cast to MixerStateDataSource before
                // MixerLocalServiceWrapper wraps it.
                val db = this.component.playableTaskEditor.get()

                return MixerLocalServiceWrapper(db as MixerStateDataSource)
            }

            53 -> {
                val ioScope = ComponentFactory.ioCoroutineScope()
                // MixerStateDAO takes the static IO scope and the component's
                // MixerStateSharedPreferences, which is the type index 54 builds over the context.
                val preferences = this.component.mixerStateSharedPreferences.get()

                return MixerStateDAO(ioScope, preferences as MixerStateSharedPreferences)
            }

            54 -> {
                val context = this.component.applicationContextModule.value as MainApplication

                return MixerStateSharedPreferences(context)
            }

            55 -> {
                // Indices 44 and 147 read the audioFocusHelper provider and cast it to
                // AudioFocusHelperImpl. This branch constructs AudioFocusHelper.
                val context = this.component.applicationContextModule.value as MainApplication

                return AudioFocusHelper(context)
            }

            56 -> {
                val dispatcher = Dispatchers.IO
                val getLyricsSectionsInteractor = this.component.songSettingsServiceProvider.get()
                val lyricsSectionsInteractor = this.component.songSectionsInteractor()
                val featureConfigRepository = this.component.featureConfigRepositoryProvider.get()
                // GetSectionStatusInteractor is built inline, so each loop section operator gets
                // its own. It combines three inputs: the song settings holder cast to
                // StateServiceHolder (index 57's type), the result of songSectionsInteractor(),
                // and the feature config source.
                val interactor = GetSectionStatusInteractor(
                    getLyricsSectionsInteractor as StateServiceHolder,
                    lyricsSectionsInteractor,
                    featureConfigRepository as FeatureConfigSource,
                )
                val listener = this.component.playerMixerListener.get()

                // LoopSectionOperatorImpl and MoisesMixerEngine (index 44) both take
                // playerMixerListener from the component.
                return LoopSectionOperatorImpl(dispatcher, interactor, listener as PlayerMixerListener)
            }

            57 -> {
                val localSource = this.component.lyricsStateStore.get()
                val localSource1 = this.component.songSectionsService.get()
                val localSource2 = this.component.paywallsStateStore.get()
                val localSource3 = this.component.songSettingsDataSource.get()

                // The four stores are passed in a fixed order: lyrics, sections, paywalls,
                // settings. Each cast must match its slot, or ClassCastException is thrown before
                // the holder exists.
                return StateServiceHolder(
                    localSource as LyricsStateStore,
                    localSource1 as SongSectionsService,
                    localSource2 as PaywallsStateStore,
                    localSource3 as SongSettingsDataSource,
                )
            }

            58 -> {
                val context = this.component.applicationContextModule.value as MainApplication
                // Lyrics, song sections, paywalls and grid state (indices 58 to 61) are all built
                // over getSongSettingsDataStore(context), and so is ChordLevelWriter at 157.
                val property = context.songSettingsDataStore

                return LyricsStateStore(property)
            }

            59 -> {
                val context = this.component.applicationContextModule.value as MainApplication
                val property = context.songSettingsDataStore

                return SongSectionsService(property)
            }

            60 -> {
                val context = this.component.applicationContextModule.value as MainApplication
                val property = context.songSettingsDataStore

                return PaywallsStateStore(property)
            }

            61 -> {
                val dispatcher = Dispatchers.IO
                val context = this.component.applicationContextModule.value as MainApplication
                val property = context.songSettingsDataStore

                // SongSettingsDataSource is the only one of the four song-settings stores that
                // also takes Dispatchers.IO.
                return SongSettingsDataSource(dispatcher, property)
            }

            62 -> {
                // Index 62, and likewise 69, 72 and 73, returns a factory that holds this provider
                // and receives no built dependency.
                return SectionStatusProviderFactory(this)
            }

            63 -> {
                val dispatcher = Dispatchers.IO
                // Section data flows through two chains. The remote source wraps index 65's
                // GraphQL service over ApolloManager. The local source wraps index 67's
                // SectionLocalService over AppDatabase. The repository joins them on
                // Dispatchers.IO.
                val remoteDataSource = this.component.sectionRemoteDataSource.get()
                val localDataSource = this.component.sectionLocalDataSource.get()

                return SectionRepositoryImpl(dispatcher, remoteDataSource as SectionRemoteDataSource, localDataSource as SectionLocalDataSource)
            }

            64 -> {
                val service = this.component.sectionRemoteService.get()

                return SectionRemoteDataSource(service as SectionRemoteService)
            }

            65 -> {
                val manager = this.component.apolloManagerProvider.get()

                return SectionGraphQLService(
                    manager as ApolloManager,
                    dagger.internal.DoubleCheck.lazy(this.component.operationInputFactory) as dagger.Lazy<OperationInputFactory>,
                )
            }

            66 -> {
                val service = this.component.sectionLocalService.get() as SectionLocalService

                return SectionLocalDataSource(service)
            }

            67 -> {
                val database = this.component.appDatabase.get() as AppDatabase

                return SectionLocalService(database)
            }

            68 -> {
                // The label rename layer reads section states from its own status provider.
                val statusProvider = SectionStatusProviderImpl(
                    Dispatchers.IO,
                    this.component.taskRepositoryProvider.get() as TaskMarker,
                    this.component.sectionRepository.get() as SectionRepositoryImpl,
                    this.component.getCurrentTaskOperationInteractor(),
                    this.component.getCurrentPlayableTaskInteractor(),
                )

                // resourceProvider() is a component method, called on each build. The status
                // provider built just above is inline and not fetched from the component, so every
                // factory gets a fresh one, with sectionRepository cast to SectionRepositoryImpl.
                return SectionLabelRenameProviderFactory(this.component.resourceProvider(), statusProvider)
            }

            69 -> {
                return UserLimitedSectionStatusProviderFactory(this)
            }

            70 -> {
                val dispatcher = Dispatchers.IO
                val dataSourceImpl = this.component.encryptedPlanFeaturesStore.get()
                // The local limitation source wraps the component's EncryptedPlanFeaturesStore,
                // which is index 71's type. The remote one wraps a
                // FeaturesLimitationRemoteServiceImpl made inline from ApolloManager. All three
                // layers get Dispatchers.IO.
                val localDataSource = FeaturesLimitationLocalDataSource(dispatcher, dataSourceImpl as EncryptedPlanFeaturesStore)
                val apolloManager = this.component.apolloManagerProvider.get()
                val remoteDataSource = FeaturesLimitationRemoteServiceImpl(apolloManager as ApolloManager)
                val remoteDataSource1 = FeaturesLimitationRemoteDataSource(dispatcher, remoteDataSource)

                return FeaturesLimitationRepositoryImpl(dispatcher, localDataSource, remoteDataSource1)
            }

            71 -> {
                val context = this.component.applicationContextModule.value as MainApplication

                return EncryptedPlanFeaturesStore(context)
            }

            72 -> {
                return SignatureClickListener(this)
            }

            73 -> {
                return LoadingSectionStatusProviderFactory(this)
            }

            74 -> {
                // QueueOperatorImpl, and PlayerServiceManager at index 75, take no arguments.
                // Index 43 casts the providers that return them to these exact classes.
                return QueueOperatorImpl()
            }

            75 -> {
                return PlayerServiceManager()
            }

            76 -> {
                val ioScope = ComponentFactory.ioCoroutineScope()
                val audioEngine = this.component.mixerEngineProvider.get()
                val repository = this.component.mixerRepositoryProvider.get()
                val getIsCountInEnabledInteractor = GetCountInInteractor(repository as MixerRepositoryCallbacks)
                val dispatcher = Dispatchers.IO
                val repository1 = this.component.mixerRepositoryProvider.get()
                // getCurrentTaskMetronomeInteractor() is a component method whose result goes
                // straight into the inline GetBeatGapInteractor.
                val interactor = this.component.getCurrentTaskMetronomeInteractor()
                // GetBeatGapInteractor is built inline, so each CountInOperatorImpl has its own.
                // mixerRepositoryProvider is fetched separately for it and for the count-in check.
                val metronomeInteractor = GetBeatGapInteractor(
                    dispatcher,
                    repository1 as MixerRepositoryCallbacks,
                    interactor,
                )

                // CountInOperatorImpl needs mixerEngine (index 44), which itself needs
                // loopSectionOperator (56) and playerMixerListener. Requesting it therefore starts
                // a chain of provider calls across those indices.
                return CountInOperatorImpl(
                    ioScope,
                    audioEngine as MixerEngine,
                    getIsCountInEnabledInteractor,
                    metronomeInteractor,
                )
            }

            77 -> {
                val dispatcher = Dispatchers.IO
                val appContext = this.component.applicationContextModule.value as MainApplication
                val initializer = appContext.timePaywallDataStore
                // TimePaywallLocalDataSource wraps the timePaywallDataStore extension property.
                // The source and the repository receive the same Dispatchers.IO.
                val dataSource = TimePaywallLocalDataSource(dispatcher, initializer)

                return TimePaywallRepositoryImpl(dispatcher, dataSource)
            }

            78 -> {
                val localDataSource = this.component.beatChordsLocalSource.get()
                val remoteDataSource = this.component.beatChordsRemoteSource.get()

                // The beats-chords repository joins a local source over the chords DAO (index 79)
                // and a remote source over the Apollo client (index 80).
                return BeatsChordsRepositoryImpl(localDataSource as BeatsChordsLocalDataSource, remoteDataSource as BeatsChordsRemoteDataSource)
            }

            79 -> {
                val dispatcher = Dispatchers.IO
                val appDatabase = this.component.appDatabase.get()

                // chordsDao() is read from the database at build time. The local source therefore
                // holds that DAO rather than the AppDatabase itself.
                return BeatsChordsLocalDataSource(dispatcher, (appDatabase as ai.moises.data.db.AppDatabase).chordsDao())
            }

            80 -> {
                val dispatcher = Dispatchers.IO
                val manager = this.component.apolloManagerProvider.get()

                // getClient() is called on the ApolloManager when the source is built, so the
                // source keeps the client returned at that moment.
                return BeatsChordsRemoteDataSource(dispatcher, (manager as ApolloManager).getClient())
            }

            81 -> {
                val context = this.component.applicationContextModule.value as MainApplication
                // ChordNotationService wraps only the chordNotationStore extension property read
                // from the context.
                val property = context.chordNotationStore

                return ChordNotationService(property)
            }

            82 -> {
                return LockedSectionState()
            }

            83 -> {
                // getFeatureConfigAsyncInteractor() is a component method, and index 106 calls it
                // the same way. getCampaignOffersInteractor is a static ComponentFactory function
                // taking the component, also used by index 146. DeviceDensityProvider is built
                // inline over the context.
                val getFeatureConfigInteractor = this.component.getFeatureConfigAsyncInteractor()
                val campaignRepository = this.component.campaignRepositoryProvider.get()
                val userLocalDataSource = AppSupport(20)
                val context = this.component.applicationContextModule.value as MainApplication
                val deviceDensityProvider = DeviceDensityProvider(context)
                val getCampaignOffersInteractor = ComponentFactory.getCampaignOffersInteractor(
                    this.component,
                )

                return GetCampaignInteractor(
                    getFeatureConfigInteractor,
                    campaignRepository as CampaignRepositoryImpl,
                    userLocalDataSource,
                    deviceDensityProvider,
                    getCampaignOffersInteractor,
                )
            }

            84 -> {
                val context = this.component.applicationContextModule.value as MainApplication
                // This AppSharedPreferences is built with 0 as its second argument. Index 129
                // builds another with 1. CampaignPreferencesSource wraps this one, and the remote
                // source wraps ApolloManager.
                val appSharedPreferences = AppSharedPreferences(context, 0)
                val localDataSource = CampaignPreferencesSource(appSharedPreferences)
                val apolloManager = this.component.apolloManagerProvider.get()
                val remoteDataSourceImpl = CampaignRemoteDataSource(apolloManager as ApolloManager)

                return CampaignRepositoryImpl(localDataSource, remoteDataSourceImpl)
            }

            85 -> {
                val context = this.component.applicationContextModule.value as MainApplication
                // The purchase manager gets the context, a PaymentSandboxLocalService over that
                // same context and a new ResolveGoogleReplacementMode. Index 146 reads
                // purchaseManagerProvider twice and casts each result to PurchaseListener.
                return RevenueCatPurchaseManager(context, PaymentSandboxLocalService(context), ResolveGoogleReplacementMode())
            }

            87 -> {
                return FilterPurchasableSubscriptionProcessorFactory(this)
            }

            88 -> {
                // Feature announcements have two sources. The local one is built at index 89 over
                // AppDatabase, the remote one at index 90 over ApolloManager, and each runs its
                // own work on Dispatchers.IO.
                val localDataSourceImpl = this.component.featureAnnouncementLocalDataSource.get()
                val remoteDataSourceImpl = this.component.featureAnnouncementRemoteDataSource.get()

                return FeatureAnnouncementRepositoryImpl(localDataSourceImpl as FeatureAnnouncementLocalDataSource, remoteDataSourceImpl as FeatureAnnouncementRemoteDataSource)
            }

            89 -> {
                val dispatcher = Dispatchers.IO
                val appDatabase = this.component.appDatabase.get()

                return FeatureAnnouncementLocalDataSource(dispatcher, appDatabase as AppDatabase)
            }

            90 -> {
                val dispatcher = Dispatchers.IO
                val manager = this.component.apolloManagerProvider.get()

                return FeatureAnnouncementRemoteDataSource(dispatcher, manager as ApolloManager)
            }

            91 -> {
                val dispatcher = Dispatchers.IO
                val setlistRemoteDataSource = this.component.apolloManagerProvider.get()
                // The remote and local setlist member sources are built inline, so each repository
                // has its own pair. Only the playlist repository comes from the component, cast to
                // PlaylistRepositoryContract.
                val setlistRemoteDataSource1 = SetlistMemberRemoteDataSource(setlistRemoteDataSource as ApolloManager)
                val setlistLocalDataSource = this.component.appDatabase.get()
                val setlistLocalDataSource1 = SetlistMemberLocalDataSource(dispatcher, setlistLocalDataSource as AppDatabase)
                val playlistRepository = this.component.playlistRepositoryProvider.get()

                return SetlistMemberRepositoryImpl(
                    dispatcher,
                    setlistRemoteDataSource1,
                    setlistLocalDataSource1,
                    playlistRepository as PlaylistRepositoryContract,
                )
            }

            92 -> {
                val dispatcher = Dispatchers.IO
                // playlistRepositoryProvider is read twice: once for the subscriber and once for
                // the inline GetIsPlaylistAvailableInteractor. taskOffloadInteractorProvider is
                // cast to TaskOffloadInteractorImpl.
                val playlistRepository = this.component.playlistRepositoryProvider.get()
                val taskOffloadInteractor = this.component.taskOffloadInteractorProvider.get()
                val firstTasksPageInteractor = this.component.getPlaylistFirstTasksPageInteractor()
                val playlistRepository1 = this.component.playlistRepositoryProvider.get()
                val interactor = GetIsPlaylistAvailableInteractor(playlistRepository1 as PlaylistRepositoryContract)

                return PlaylistSubscriber(
                    dispatcher,
                    playlistRepository as PlaylistRepositoryContract,
                    taskOffloadInteractor as TaskOffloadInteractorImpl,
                    firstTasksPageInteractor,
                    interactor,
                )
            }

            93 -> {
                val trackRepository = this.component.trackRepositoryProvider.get()
                // searchRepository() is a component method. The other three collaborators are
                // casts of provider results, joined by the static scope and Dispatchers.IO.
                val searchRepository = this.component.searchRepository()
                val userLocalDataSource = this.component.userRepositoryProvider.get()
                val tracksDownloadManager = this.component.tracksDownloadManager.get()
                val ioScope = ComponentFactory.ioCoroutineScope()
                val dispatcher = Dispatchers.IO

                return TaskOffloadInteractor(
                    trackRepository as TrackRepositoryImpl,
                    searchRepository,
                    userLocalDataSource as UserMarker,
                    tracksDownloadManager as TracksDownloadManagerImpl,
                    ioScope,
                    dispatcher,
                )
            }

            94 -> {
                val remoteDataSource = this.component.taskSearchRemoteService.get()

                // Search reads remotely through index 95's TaskSearchRemoteServiceImpl over
                // ApolloManager. Index 96 reads locally through the recent search DAO (index 97)
                // together with the task local service that index 20 also uses.
                return SearchRemoteDataSource(remoteDataSource as TaskSearchRemoteService)
            }

            95 -> {
                val manager = this.component.apolloManagerProvider.get()

                return TaskSearchRemoteServiceImpl(manager as ApolloManager)
            }

            96 -> {
                val recentSearchDAO = this.component.recentSearchDao.get()
                val taskLocalService = this.component.taskLocalService.get()

                return SearchLocalDataSource(recentSearchDAO as SearchDAO, taskLocalService as TaskLocalService)
            }

            97 -> {
                val context = this.component.applicationContextModule.value as MainApplication

                return RecentSearchDAO(context)
            }

            98 -> {
                return SuccessfullyTasksInterceptorFactory(this)
            }

            99 -> {
                val context = this.component.applicationContextModule.value as MainApplication

                return DownloadRegistry(context)
            }

            else -> throw AssertionError(index)
        }
    }

    /**
     * Handles indices 100 to 199 with the same pattern as get0: every matched branch returns, and
     * any other index throws AssertionError with the index.
     */
    private fun get1(): Any {
        when (index) {
            100 -> {
                return HandlePendingTasksInterceptorFactory(this)
            }

            101 -> {
                val localDataSource = this.component.playerSettingsEditor.get()
                val remoteDataSource = this.component.globalPlayerSettingsDataSource.get()

                // Player settings join a local editor and a global source. Index 180 reads these
                // same two providers, with the same casts, for its play-on-repeat migration.
                return PlayerSettingsRepositoryImpl(localDataSource as PlayerSettingsEditor, remoteDataSource as GlobalPlayerSettingsDataSourceImpl)
            }

            102 -> {
                val context = this.component.applicationContextModule.value as MainApplication

                return PlayerSettingsLocalDataSourceImpl(context)
            }

            103 -> {
                val context = this.component.applicationContextModule.value as MainApplication

                return PlayerSettingsGlobalDataSource(context)
            }

            104 -> {
                return MixerFeatureTracker()
            }

            105 -> {
                return TrackInteractionTracker()
            }

            106 -> {
                val dispatcher = Dispatchers.IO
                val userLocalDataSource = this.component.userRepositoryProvider.get()
                val source = this.component.userStore.get()
                // userStore is cast to UserStore, and userRepositoryProvider to UserMarker. The
                // interactor also takes the feature config result of
                // getFeatureConfigAsyncInteractor().
                val featureConfigInteractor = this.component.getFeatureConfigAsyncInteractor()

                return GetNewPaywallMobileInteractor(
                    dispatcher,
                    userLocalDataSource as UserMarker,
                    source as UserStore,
                    featureConfigInteractor,
                )
            }

            107 -> {
                val dispatcher = Dispatchers.IO
                val context = this.component.applicationContextModule.value as MainApplication
                val property = context.userPreferencesDataStore

                // UserSharedPreferencesImpl takes the context itself as well as the
                // userPreferencesDataStore property read from it.
                return UserSharedPreferencesImpl(dispatcher, context, property)
            }

            108 -> {
                val mixerOperator = this.component.mixerOperatorProvider.get()
                val attachedTrackIdsInteractor = this.component.getAttachedTrackIdsInteractor()

                // mixerOperatorProvider is cast to MixerOperator. ControlTimeImpl at index 125
                // reads the same provider with the same cast. getAttachedTrackIdsInteractor() is a
                // component call.
                return SetTrackVolumeInteractor(mixerOperator as MixerOperator, attachedTrackIdsInteractor)
            }

            109 -> {
                return AdaptInteractionTracker()
            }

            110 -> {
                return UpdateInteractionTracker()
            }

            111 -> {
                // Indices 111 to 116 each return a different factory built around this provider
                // and nothing else.
                return SeparateOperationInputDataProcessorFactory(this)
            }

            112 -> {
                return BeatChordsOperationInputDataProcessorFactory(this)
            }

            113 -> {
                return LyricsOperationInputDataProcessorFactory(this)
            }

            114 -> {
                return SectionOperationInputDataProcessorFactory(this)
            }

            115 -> {
                return MixerDurationMigrationPlayableTaskProcessorFactory(this)
            }

            116 -> {
                return ApplyChangeSeparateOperationProcessorFactory(this)
            }

            117 -> {
                val taskRepository = this.component.taskRepositoryProvider.get()
                // The holder is fetched only so its stored SwitchingProvider can reach
                // taskDataUpdateProvider. Index 118 stores this provider in the holder, so the
                // update source comes from that provider's component.
                val holder = this.component.paginationProviderHolder.get() as PaginationProviderHolder
                val dataProvider = TaskPaginationDataProvider(taskRepository as TaskMarker)
                val switchingProvider = holder.switchingProvider
                val ioScope = ComponentFactory.ioCoroutineScope()
                val dataUpdate = switchingProvider.component.taskDataUpdateProvider.get()

                // The pagination handler gets the static scope, a TaskPaginationDataProvider over
                // the task repository cast to TaskMarker, and the TaskDataUpdate.
                return UpdateAwarePaginationHandler(ioScope, dataProvider, dataUpdate as TaskDataUpdate)
            }

            118 -> {
                return PaginationProviderHolder(this)
            }

            119 -> {
                val playlistRepository = this.component.playlistRepositoryProvider.get()
                val taskRepository = this.component.taskRepositoryProvider.get()
                val holder = this.component.paginationProviderHolder.get() as PaginationProviderHolder
                // Same shape as index 117, but here the data provider joins the playlist
                // repository and the task repository for setlist pages.
                val dataProvider = SetlistPaginationDataProvider(playlistRepository as PlaylistRepositoryContract, taskRepository as TaskMarker)
                val switchingProvider = holder.switchingProvider
                val ioScope = ComponentFactory.ioCoroutineScope()
                val dataUpdate = switchingProvider.component.taskDataUpdateProvider.get()

                return UpdateAwarePaginationHandler(ioScope, dataProvider, dataUpdate as TaskDataUpdate)
            }

            120 -> {
                // AppComponent wraps this provider, so the component behind it stays reachable
                // through component or appComponent.
                return AppComponent(this)
            }

            121 -> {
                val instance = PlaybackControlsTracker()
                // Both counters start as new AtomicInteger objects at 0 on every build.
                // AtomicInteger lets several threads increment a count without losing updates. The
                // fields are set after construction, so they hold these values only once this
                // branch returns.
                instance.playCount = AtomicInteger(0)
                instance.pauseCount = AtomicInteger(0)
                return instance
            }

            122 -> {
                val playTimer = this.component.playTimer.get()
                val playbackControlsTracker = this.component.playbackControlsTracker.get()
                val mixerFeatureTracker = this.component.mixerFeatureTrackerProvider.get()
                val trackInteractionTracker = this.component.trackInteractionTracker.get()
                val adaptInteractionTracker = this.component.adaptInteractionTrackerProvider.get()
                val changeInteractionTracker = this.component.changeInteractionTracker.get()
                val updateInteractionTracker = this.component.updateInteractionTrackerProvider.get()
                val tracker = this.component.initialMixerStateTracker.get()
                val viewModeDurationTracker = this.component.playerViewModeDurationTracker.get()
                val capoTracker = this.component.capoTracker.get()

                // MixerTrackerImpl gathers ten trackers, all from component providers. Indices
                // 104, 105, 109, 110, 121 and 123 build several of the cast types with no
                // arguments. A provider that returns a different class makes its cast throw before
                // the tracker is built.
                return MixerTrackerImpl(
                    playTimer as PlayTimer,
                    playbackControlsTracker as PlaybackControlsTracker,
                    mixerFeatureTracker as MixerFeatureTracker,
                    trackInteractionTracker as TrackInteractionTracker,
                    adaptInteractionTracker as AdaptInteractionTracker,
                    changeInteractionTracker as ChangeInteractionTracker,
                    updateInteractionTracker as UpdateInteractionTracker,
                    tracker as InitialMixerStateTracker,
                    viewModeDurationTracker as PlayerViewModeDurationTracker,
                    capoTracker as CapoTracker,
                )
            }

            123 -> {
                return ChangeInteractionTracker()
            }

            124 -> {
                val dispatcher = Dispatchers.IO
                val repository = this.component.mixerRepositoryProvider.get()
                val playerSettingsMarker = this.component.playerSettingsMarker.get()
                val userLocalDataSource = this.component.userRepositoryProvider.get()
                val stateServiceHolder = this.component.songSettingsServiceProvider.get()
                val featureConfigSource = this.component.featureConfigRepositoryProvider.get()

                // The initial mixer state tracker reads five sources: the mixer repository, the
                // player settings marker, the user marker, the song settings holder and the
                // feature config source, each cast to the exact type its slot takes.
                return InitialMixerStateTrackerImpl(
                    dispatcher,
                    repository as MixerRepositoryCallbacks,
                    playerSettingsMarker as PlayerSettingsMarker,
                    userLocalDataSource as UserMarker,
                    stateServiceHolder as StateServiceHolder,
                    featureConfigSource as FeatureConfigSource,
                )
            }

            125 -> {
                val ioScope = ComponentFactory.ioCoroutineScope()
                val ioScope1 = ComponentFactory.ioCoroutineScope()
                val mixerRepository = this.component.mixerRepositoryProvider.get()
                val mixerOperator = this.component.mixerOperatorProvider.get()
                val loopSectionOperator = this.component.loopSectionOperatorProvider.get()

                // ioCoroutineScope is called twice, once for each scope slot. The remaining three
                // inputs are the mixer repository, the mixer operator and the loop section
                // operator, all from providers.
                return ControlTimeImpl(
                    ioScope,
                    ioScope1,
                    mixerRepository as MixerRepositoryCallbacks,
                    mixerOperator as MixerOperator,
                    loopSectionOperator as LoopSectionOperatorImpl,
                )
            }

            126 -> {
                val context = this.component.applicationContextModule.value as MainApplication
                val dispatcher = Dispatchers.IO
                val property = context.setlistDataStore

                // Identical to index 33: a SetlistDataStore over Dispatchers.IO and the
                // setlistDataStore property.
                return SetlistDataStore(dispatcher, property)
            }

            127 -> {
                val dispatcher = Dispatchers.IO
                val featureConfigSource = this.component.featureConfigRepositoryProvider.get()
                val chordsSettingsDataStore = this.component.chordsSettingsDataStore.get()
                val authManager = this.component.authManager.get()

                // authManager is cast to AuthManagerImpl, the class index 129 builds. Badge state
                // comes from ChordsSettingsDataStore (index 128), and index 178 marks the badge
                // opened through the same chordsSettingsDataStore provider.
                return ShouldShowChordsBadgeInteractor(
                    dispatcher,
                    featureConfigSource as FeatureConfigSource,
                    chordsSettingsDataStore as ChordsSettingsDataStore,
                    authManager as AuthManagerImpl,
                )
            }

            128 -> {
                val context = this.component.applicationContextModule.value as MainApplication
                val dispatcher = Dispatchers.IO
                val property = context.chordSettingsDataStore

                return ChordsSettingsDataStore(dispatcher, property)
            }

            129 -> {
                val context = this.component.applicationContextModule.value as MainApplication
                val appSharedPreferences = AppSharedPreferences(context, 1)
                val sharedPreferences = this.component.trackDurationPreferences()
                val userLocalDataSource = this.component.userRepositoryProvider.get()
                val repository = this.component.instrumentSkillRepository.get()
                val repository1 = this.component.goalRepository.get()
                val repository2 = this.component.playlistRepositoryProvider.get()
                val taskRepository = this.component.taskRepositoryProvider.get()
                // DoubleCheck.lazy means the GeneralRepository is not built when AuthManagerImpl
                // is. The first get() on the Lazy builds it through generalRepositoryProvider, and
                // later calls return that cached object.
                val repositoryProvider = dagger.internal.DoubleCheck.lazy(this.component.generalRepositoryProvider)
                val dataUpdate = this.component.taskDataUpdateProvider.get()
                val featureConfigSource = this.component.featureConfigRepositoryProvider.get()
                val campaignRepository = this.component.campaignRepositoryProvider.get()
                val userStore = this.component.userStore.get()
                val uploadRepository = this.component.uploadRepository()
                val uploadInteractor = UploadRepositoryAdapter(uploadRepository, 0)
                val uploadRepository1 = this.component.uploadRepository()
                val uploadStateInteractor = UploadCleanup(uploadRepository1)
                val getSharedPreferencesInteractor = this.component.resourceProvider()
                // CancelAllUploadsInteractor is built inline from an UploadRepositoryAdapter and an
                // UploadCleanup, and each of those calls uploadRepository separately.
                // It reaches AuthManager only through CleanUserHelper.
                val cancelAllUploadsInteractor = CancelAllUploadsInteractor(
                    uploadInteractor,
                    uploadStateInteractor,
                    getSharedPreferencesInteractor,
                )
                // CleanUserHelper bundles the feature config source, the campaign repository cast
                // to CampaignRepositoryImpl, the user store and the upload cancel interactor.
                // AuthManagerImpl receives only this helper, not those four directly.
                val cleanUserHelper = CleanUserHelper(
                    featureConfigSource as FeatureConfigSource,
                    campaignRepository as CampaignRepositoryImpl,
                    userStore as UserStore,
                    cancelAllUploadsInteractor,
                )
                val eventMarker = this.component.notificationRepositoryProvider.get()

                // Reads the component's user, notification, instrument skill, goal, playlist and
                // task repositories. The general repository arrives as a Lazy. Each cast must
                // match its slot; a mismatch throws ClassCastException while building.
                return AuthManagerImpl(
                    userLocalDataSource as UserRepository,
                    eventMarker as NotificationRepository,
                    repository as InstrumentSkillRepository,
                    repository1 as GoalRepository,
                    repository2 as PlaylistRepository,
                    taskRepository as TaskRepository,
                    repositoryProvider as dagger.Lazy<GeneralRepository>,
                    dataUpdate as TaskDataUpdate,
                    cleanUserHelper,
                    appSharedPreferences,
                    sharedPreferences,
                )
            }

            130 -> {
                val localWrapper = this.component.instrumentSkillLocalServiceWrapper.get()
                val remoteWrapper = this.component.instrumentSkillRemoteServiceWrapper.get()

                // Instrument skill data has two chains. The local one is index 131's wrapper over
                // the InstrumentSkillDAO built at 132. The remote one is index 133's wrapper over
                // the GraphQL service built at 134 from ApolloManager.
                return InstrumentSkillRepositoryImpl(localWrapper as InstrumentSkillLocalServiceWrapper, remoteWrapper as InstrumentSkillRemoteServiceWrapper)
            }

            131 -> {
                val dataSource = this.component.instrumentSkillDataSource.get()

                return InstrumentSkillLocalServiceWrapper(dataSource as InstrumentSkillDataSource)
            }

            132 -> {
                val context = this.component.applicationContextModule.value as MainApplication

                return InstrumentSkillDAO(context)
            }

            133 -> {
                val remoteService = this.component.instrumentSkillRemoteService.get()

                return InstrumentSkillRemoteServiceWrapper(remoteService as InstrumentSkillRemoteService)
            }

            134 -> {
                val manager = this.component.apolloManagerProvider.get()

                return InstrumentSkillRemoteServiceImpl(manager as ApolloManager)
            }

            135 -> {
                val localDataSource = this.component.forwardingGoalLocalDataSource.get()
                val remoteDataSource = this.component.forwardingGoalRemoteDataSource.get()

                // Goal data follows the same split as instrument skills. Local goes through index
                // 136's wrapper over GoalDAO (137), remote through index 138's wrapper over the
                // service at 139. The repository reads the forwarding sources from the component.
                return GoalRepositoryImpl(localDataSource as ForwardingGoalLocalDataSource, remoteDataSource as ForwardingGoalRemoteDataSource)
            }

            136 -> {
                val dataSource = this.component.goalLocalDataSource.get()

                return GoalLocalServiceWrapper(dataSource as GoalDataSource)
            }

            137 -> {
                val context = this.component.applicationContextModule.value as MainApplication

                return GoalDAO(context)
            }

            138 -> {
                val remoteService = this.component.goalRemoteService.get()

                return GoalRemoteServiceWrapper(remoteService as GoalRemoteService)
            }

            139 -> {
                val manager = this.component.apolloManagerProvider.get()

                return GoalRemoteServiceImpl(manager as ApolloManager)
            }

            140 -> {
                val dispatcher = Dispatchers.IO
                val manager = this.component.apolloManagerProvider.get()
                // GeneralRemoteDataSource is built inline over ApolloManager with Dispatchers.IO.
                // AuthManagerImpl at index 129 reaches this repository only through a Lazy.
                val remoteSource = GeneralRemoteDataSource(dispatcher, manager as ApolloManager)

                return GeneralRepositoryImpl(remoteSource)
            }

            141 -> {
                val taskRepository = this.component.taskRepositoryProvider.get()
                val context = this.component.applicationContextModule.value as MainApplication
                // LyricsSharedPreferences is created inline here, as at index 16, so the
                // interactor has its own. It also takes a new AppSupport(20).
                val preferences = LyricsSharedPreferences(context)
                val s = AppSupport(20)

                return GetLyricsLanguagesInteractor(taskRepository as TaskMarker, preferences, s)
            }

            142 -> {
                val context = this.component.applicationContextModule.value as MainApplication

                return NotificationUtils(context)
            }

            143 -> {
                val dispatcher = Dispatchers.IO
                val remoteDataSource = this.component.playlistRepositoryProvider.get()

                // DeletePlaylistsInteractor works through the playlist repository cast to
                // PlaylistRepositoryContract, with Dispatchers.IO.
                return DeletePlaylistsInteractor(dispatcher, remoteDataSource as PlaylistRepositoryContract)
            }

            144 -> {
                val playlistRepository = this.component.playlistRepositoryProvider.get()
                val ioScope = ComponentFactory.ioCoroutineScope()

                // The playlist tracker holds the playlist repository and the static scope for its
                // own work.
                return PlaylistTrackerImpl(playlistRepository as PlaylistRepositoryContract, ioScope)
            }

            145 -> {
                val dispatcher = Dispatchers.IO
                val eventMarker = this.component.notificationRepositoryProvider.get()
                // notificationRepositoryProvider is read twice. The first result goes uncast into
                // RepositoryCallAdapter. The second is cast to NotificationEventMarker.
                // refreshUnreadNotificationInteractor is a static ComponentFactory function over
                // the component.
                val repositoryCallAdapter = RepositoryCallAdapter(eventMarker)
                val refreshUnreadNotificationInteractor =
                    ComponentFactory.refreshUnreadNotificationInteractor(this.component)
                val eventMarker1 = this.component.notificationRepositoryProvider.get()
                val userTokenInteractor = this.component.userTokenInteractor()

                return ReadSetlistNotificationsInteractor(
                    dispatcher,
                    repositoryCallAdapter,
                    refreshUnreadNotificationInteractor,
                    eventMarker1 as ai.moises.data.repository.notificationrepository.NotificationEventMarker,
                    userTokenInteractor,
                )
            }

            146 -> {
                val dispatcher = Dispatchers.IO
                val userLocalDataSource = this.component.userRepositoryProvider.get()
                val purchaseListener = this.component.purchaseManagerProvider.get()
                val featureConfigSource = this.component.featureConfigRepositoryProvider.get()
                // The interactor takes a purchase listener and an AB test interactor directly. The
                // inline GetProOfferingsInteractor takes a second read of each, so each read's
                // sharing depends on the component. filterPurchasableSubscriptionProcessor() and
                // getDayOneOfferRemainingTime are further component calls.
                val activeAbTestInteractor = this.component.getActiveABTestInteractor()
                val campaignOffersInteractor = ComponentFactory.getCampaignOffersInteractor(this.component)
                val purchaseListener1 = this.component.purchaseManagerProvider.get()
                val activeAbTestInteractor1 = this.component.getActiveABTestInteractor()
                val proOfferingsInteractor = GetProOfferingsInteractor(
                    dispatcher,
                    purchaseListener1 as PurchaseListener,
                    activeAbTestInteractor1,
                )
                val subscriptionsProcessor = this.component.filterPurchasableSubscriptionProcessor()
                val dayOneOfferRemainingTimeInteractor =
                    ComponentFactory.getDayOneOfferRemainingTime(this.component)

                return GetUserOfferingInteractor(
                    dispatcher,
                    userLocalDataSource as UserMarker,
                    purchaseListener as PurchaseListener,
                    featureConfigSource as FeatureConfigSource,
                    activeAbTestInteractor,
                    campaignOffersInteractor,
                    proOfferingsInteractor,
                    subscriptionsProcessor,
                    dayOneOfferRemainingTimeInteractor,
                )
            }

            147 -> {
                val context = this.component.applicationContextModule.value as MainApplication
                val audioFocusHelper = this.component.audioFocusHelper.get()
                // AudioInputManagerImpl takes audioFocusHelper from the same component provider that
                // MoisesMixerEngine uses at index 44.
                val inputManagerImpl = AudioInputManagerImpl(context, audioFocusHelper as AudioFocusHelperImpl)
                // Recording is a chain of wrappers. The operator takes a RecorderEngine (index
                // 148's type), which wraps an AudioRecorder (149), which wraps a
                // MoisesNativeRecorder (150). Only AudioInputManagerImpl is made inline here, so
                // each operator has its own.
                val engine = this.component.recorderEngine.get()
                val serviceManager = this.component.recorderServiceManager.get()
                val ioScope = ComponentFactory.ioCoroutineScope()

                return MoisesRecorderOperator(inputManagerImpl, engine as RecorderEngine, serviceManager as RecorderServiceManager, ioScope)
            }

            148 -> {
                val recorder = this.component.audioRecorder.get()

                return RecorderEngine(recorder as AudioRecorder)
            }

            149 -> {
                val nativeRecorder = this.component.moisesNativeRecorder.get()
                val audioEventHelper = this.component.audioEventHelper.get()
                val dispatcher = Dispatchers.IO
                val appSupport = AppSupport(22)
                // Each AudioRecorder gets its own fresh FfmpegMixer.
                val audioMixerSettings = FfmpegMixer()

                return AudioRecorder(
                    nativeRecorder as MoisesNativeRecorder,
                    audioEventHelper as LibraryLinker,
                    dispatcher,
                    appSupport,
                    audioMixerSettings,
                )
            }

            150 -> {
                return MoisesNativeRecorder()
            }

            151 -> {
                return RecorderServiceManager()
            }

            152 -> {
                val dispatcher = Dispatchers.IO
                val userMarker = this.component.userRepositoryProvider.get()

                // RecorderTracker reads only the user marker and Dispatchers.IO.
                return RecorderTracker(dispatcher, userMarker as UserMarker)
            }

            153 -> {
                val context = this.component.applicationContextModule.value as MainApplication
                val context1 = this.component.applicationContextModule.value as MainApplication
                // The checker and its TokenPreferences each get their context from a separate
                // cast of the same contextHolder.context.
                val preferences = TokenPreferences(context1, 1)

                return InstallTimeChecker(context, preferences)
            }

            154 -> {
                val userMarker = this.component.userRepositoryProvider.get()

                // The time limitation warning depends only on the user repository, cast to
                // UserMarker.
                return TrackTimeLimitationWarning(userMarker as UserMarker)
            }

            155 -> {
                return RemoveNonEditableSharedPlaylistsProviderFactory(this)
            }

            156 -> {
                val context = this.component.applicationContextModule.value as MainApplication
                val dispatcher = Dispatchers.IO
                val property = context.capoDataStore

                // CapoDataStore pairs Dispatchers.IO with the capoDataStore extension property.
                return CapoDataStore(dispatcher, property)
            }

            157 -> {
                val context = this.component.applicationContextModule.value as MainApplication
                val property = context.songSettingsDataStore

                return ChordLevelWriter(property)
            }

            158 -> {
                val ioScope = ComponentFactory.ioCoroutineScope()

                // EditPlaylistTrackerImpl takes only the static IO scope.
                return EditPlaylistTrackerImpl(ioScope)
            }

            159 -> {
                val context: Context = this.component.applicationContextModule.value as MainApplication
                val repository = this.component.featureReleasesRepository.get()
                val context1 = this.component.applicationContextModule.value as MainApplication
                val interactor = this.component.defaultSeparationOptionInteractor.get()
                val userMarker = this.component.userRepositoryProvider.get()
                // DefaultSeparationOptionPresentationRule is built inline and wrapped in FeaturePresentationRuleFactory.
                // It reaches the interactor only as releaseDAO.
                val showRule = DefaultSeparationOptionPresentationRule(context1, interactor as DefaultSeparationOption, userMarker as UserMarker)
                val releaseDAO = FeaturePresentationRuleFactory(showRule)
                val density = context.getResources()
                    .getDisplayMetrics().density
                // Locale.toString() joins the language and country with an underscore, such as
                // pt_BR. lowercase(Locale.ROOT) turns that into pt_br without depending on the
                // device locale's case rules.
                val locale = Locale.getDefault()
                val language = locale.toString()
                val language1 = language.lowercase(Locale.ROOT)
                val versionName = "2.65.0"
                // substringBefore("-") keeps the text before the first hyphen and returns the
                // whole string when there is none. A value like 1.2.3-beta would become 1.2.3.
                val systemVersion = versionName.substringBefore("-")

                return FeatureReleaseInteractorImpl(
                    repository as FeatureReleasesRepositoryImpl,
                    language1,
                    systemVersion,
                    releaseDAO,
                )
            }

            160 -> {
                // Feature releases have two sources. The remote one is index 161 over the service
                // at 162, built from ApolloManager. The local one is index 163 over
                // FeatureReleasesPreferences. The repository receives them in remote then local
                // order, plus Dispatchers.IO.
                val dataSource = this.component.featureReleasesRemoteDataSource.get()
                val localDataSourceImpl = this.component.featureReleasesLocalDataSource.get()
                val dispatcher = Dispatchers.IO

                return FeatureReleasesRepositoryImpl(dataSource as FeatureReleasesRemoteDataSourceImpl, localDataSourceImpl as FeatureReleasesLocalDataSourceImpl, dispatcher)
            }

            161 -> {
                val remoteService = this.component.releasesRemoteService.get()

                return FeatureReleasesRemoteDataSource(remoteService as ReleasesRemoteService)
            }

            162 -> {
                val manager = this.component.apolloManagerProvider.get()

                return FeatureReleasesRemoteServiceImpl(manager as ApolloManager)
            }

            163 -> {
                val context = this.component.applicationContextModule.value as MainApplication
                val sharedPreferencesStore = FeatureReleasesPreferences(context)

                return FeatureReleasesLocalDataSource(sharedPreferencesStore)
            }

            164 -> {
                val context = this.component.applicationContextModule.value as MainApplication
                val deviceDensityProvider = DeviceDensityProvider(context)
                // GetFeatureAnnouncementInteractor reads announcements through the repository of
                // index 88's type. It also gets a DeviceDensityProvider built inline over the
                // context.
                val repository = this.component.featureAnnouncementRepository.get()
                val resourceProvider = this.component.resourceProvider()

                return GetFeatureAnnouncementInteractor(deviceDensityProvider, repository as FeatureAnnouncementRepository, resourceProvider)
            }

            165 -> {
                // Indices 165 and 166 each return a playlist notification factory that holds this
                // provider.
                return NotificationPlaylistProviderFactory(this)
            }

            166 -> {
                return JamSessionNotificationPlaylistProviderFactory(this)
            }

            167 -> {
                val taskRepository = this.component.taskRepositoryProvider.get()
                val trackLocalDataSource = this.component.trackRepositoryProvider.get()
                val localDataSource = this.component.playlistRepositoryProvider.get()
                val dispatcher = Dispatchers.IO
                val playlistRepository = this.component.playlistRepositoryProvider.get()
                // playlistRepositoryProvider is read twice: once for the deletion interactor and
                // once for the inline RefreshPlaylistInteractor. The track repository is cast to
                // TrackRepositoryImpl, the class index 11 builds.
                val contract = RefreshPlaylistInteractor(playlistRepository as PlaylistRepositoryContract)

                return TaskDeletionInteractorImpl(
                    taskRepository as TaskMarker,
                    trackLocalDataSource as TrackRepositoryImpl,
                    localDataSource as PlaylistRepositoryContract,
                    dispatcher,
                    contract,
                )
            }

            168 -> {
                // Indices 168 to 177 each return a worker factory that keeps this provider and
                // nothing else.
                return PlayerWorkerFactory(this)
            }

            169 -> {
                return SearchTrackWorkerFactory(this)
            }

            170 -> {
                return VerifyNonCreativeAccountWorkerFactory(this)
            }

            171 -> {
                return CampaignCacheWorkerFactory(this)
            }

            172 -> {
                return ExportRecorderWorkerFactory(this)
            }

            173 -> {
                return ExportWorkerFactory(this)
            }

            174 -> {
                return OffloadTracksWorkerFactory(this)
            }

            175 -> {
                return PauseMasterMixWorkerFactory(this)
            }

            176 -> {
                return RemoveVocalWorkerFactory(this)
            }

            177 -> {
                return RemoveLyricsWorkerFactory(this)
            }

            178 -> {
                val dispatcher = Dispatchers.IO
                val chordsSettingsDataStore = this.component.chordsSettingsDataStore.get()

                return MarkChordsBadgeAsOpenedInteractor(dispatcher, chordsSettingsDataStore as ChordsSettingsDataStore)
            }

            179 -> {
                // The returned object wraps only the resourceProvider() result.
                val interactor = this.component.resourceProvider()

                return PendingTasksHelper(interactor)
            }

            180 -> {
                val checker = this.component.installTimeChecker.get()
                val preferences = this.component.playerSettingsEditor.get()
                val source = this.component.globalPlayerSettingsDataSource.get()
                // Two MigrationChain objects each get one migration appended to their migrations
                // list. They are passed to MigrationRunner in this order: play-on-repeat first,
                // campaign banner reset second.
                val migrationChain = MigrationChain()
                val migration = PlayerSettingsPlayOnRepeatMigration(checker as InstallTimeChecker, preferences as PlayerSettingsEditor, source as GlobalPlayerSettingsDataSourceImpl)
                val migrations = migrationChain.migrations
                migrations.add(migration)
                // installTimeChecker is read once for each migration and cast to
                // InstallTimeChecker, the type index 153 builds.
                // SetWasCampaignBannerSeenInteractor is built inline with no arguments.
                val checker1 = this.component.installTimeChecker.get()
                val setWasCampaignBannerSeenInteractor = ai.moises.domain.interactor.setwascampaignbannerseeninteractor.SetWasCampaignBannerSeenInteractor()
                val migrationChain1 = MigrationChain()
                val migration1 = ResetCampaignBannerWasSeenMigration(checker1 as InstallTimeChecker, setWasCampaignBannerSeenInteractor)
                val migrations1 = migrationChain1.migrations
                migrations1.add(migration1)

                return MigrationRunner(migrationChain, migrationChain1)
            }

            181 -> {
                // The header interceptor is ApiInterceptor's mode 0. Connect, read and write
                // timeouts are 60 seconds each.
                val client = OkHttpClient.Builder()
                    .connectTimeout(60L, TimeUnit.SECONDS)
                    .readTimeout(60L, TimeUnit.SECONDS)
                    .writeTimeout(60L, TimeUnit.SECONDS)
                    .addInterceptor(ApiInterceptor(0))
                    .build()
                // A new Retrofit, and so a new VoiceStudioService, on each call.
                return Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create(Gson()))
                    .client(client)
                    .baseUrl(System.getProperty("studio.url", "https://studio.example/api/"))
                    .build()
                    .create(VoiceStudioService::class.java)
            }

            182 -> {
                val dispatcher = Dispatchers.IO
                val remoteDataSource = this.component.apolloManagerProvider.get()
                // The remote and local recent contact sources are built inline over ApolloManager
                // and AppDatabase. Each repository therefore holds its own pair, all on one
                // Dispatchers.IO.
                val remoteDataSource1 = RecentContactRemoteDataSource(remoteDataSource as ApolloManager)
                val localDataSource = this.component.appDatabase.get()
                val localDataSource1 = RecentContactLocalDataSource(dispatcher, localDataSource as AppDatabase)

                return RecentContactRepositoryImpl(dispatcher, remoteDataSource1, localDataSource1)
            }

            183 -> {
                // Indices 183 to 192 each return a different deep link processor factory that
                // holds this provider.
                return ValidationDeepLinkProcessorFactory(this)
            }

            184 -> {
                return UploadDeepLinkProcessorFactory(this)
            }

            185 -> {
                return PricingDeepLinkProcessorFactory(this)
            }

            186 -> {
                return MixerDeeplinkProcessorFactory(this)
            }

            187 -> {
                return GridChordsDeepLinkProcessorFactory(this)
            }

            188 -> {
                return PlaylistDeepLinkProcessorFactory(this)
            }

            189 -> {
                return BrowserDeepLinkProcessorFactory(this)
            }

            190 -> {
                return SetlistInviteDeeplinkProcessorFactory(this)
            }

            191 -> {
                return GroupInviteDeeplinkProcessorFactory(this)
            }

            192 -> {
                return SetlistsDeepLinkProcessorFactory(this)
            }

            else -> throw AssertionError(index)
        }
    }
}
