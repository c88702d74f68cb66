/*
 * Creates one of four view models for ViewModelProvider, chosen by flag rather than by the
 * requested class. Flag 0 builds the section editor, 1 the URL import screen, 2 a playlist screen,
 * and any other value a recorder screen. The untyped component is cast to the holder type its
 * branch expects. That holder's module then supplies the dependencies, mostly through provider
 * get() calls cast to concrete types. arg0 and arg1 carry the per-screen arguments, whose meaning
 * and nullability differ by branch. A mismatched flag surfaces as a ClassCastException, either at
 * the component cast or where the caller uses the result.
 */
package ai.moises.ui.editsection

import calladapter.RepositoryCallAdapter
import ai.moises.analytics.PlaylistEvent
import ai.moises.analytics.TaskEvent
import ai.moises.business.upload.usecase.getlatestplaylistuploadsusecase.GetLatestPlaylistUploadsStateUseCaseImpl
import ai.moises.domain.interactor.canceluploadinteractor.CancelUploadInteractor
import ai.moises.domain.interactor.enablecollaborativenotification.EnableCollaborativeNotificationImpl
import ai.moises.domain.interactor.getisplaylistavailableinteractor.GetIsPlaylistAvailableInteractor
import ai.moises.domain.interactor.shouldshowsetlistnotificationinteractor.ShouldShowSetlistNotificationInteractorImpl
import ai.moises.domain.model.Playlist
import ai.moises.ui.ComponentFactory
import ai.moises.ui.ProviderBackedFactory
import ai.moises.ui.EditSongSectionsPresenter
import ai.moises.ui.MainApplication
import ai.moises.ui.PlaylistDelegate
import ai.moises.ui.RecorderViewModel
import ai.moises.ui.editsection.adapter.EditSectionItem
import ai.moises.data.repository.sectionrepository.SectionRepositoryImpl
import ai.moises.data.repository.taskrepository.TaskMarker
import ai.moises.data.repository.playlistrepository.PlaylistRepositoryContract
import cyleno.DeletePlaylistsInteractor
import ai.moises.domain.interactor.taskoffloadinteractor.TaskOffloadInteractorImpl
import ai.moises.tracker.playlisttracker.PlaylistTrackerImpl
import ai.moises.data.sharedpreferences.userstore.UserSharedPreferencesImpl
import ai.moises.data.repository.userrepository.UserMarker
import ai.moises.domain.playlistusubscriber.PlaylistUnsubscriber
import ai.moises.utils.UserPreferencesManager
import ai.moises.data.repository.featureconfigrepository.FeatureConfigSource
import ai.moises.data.repository.notificationrepository.NotificationEventMarker
import ai.moises.domain.interactor.readsetlitsnotificationsinteractor.ReadSetlistNotificationsInteractor
import ai.moises.data.repository.setlistmemberrepository.SetlistMemberRepository
import ai.moises.player.PlayerMixerListener
import ai.moises.utils.AppFilesManager
import ai.moises.player.recorder.operator.MoisesRecorderOperator
import ai.moises.tracker.recordertracker.RecorderTracker
import ai.moises.domain.interactor.defaultseparationoption.DefaultSeparationOption
import ai.moises.ui.importurl.ImportURLViewModel
import ai.moises.ui.playlist.playlist.PlaylistViewModel
import ai.moises.ui.playlist.playlistslist.RefreshPlaylistInteractor
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import video.GetOpenVideoActionInteractor
import ai.moises.ui.selecttracks.SubmitTaskInteractor
import kotlinx.coroutines.Dispatchers
import app.prefs.TokenPreferences
import ai.moises.domain.processor.playlistprocessor.PlaylistProcessor
import app.upload.UploadCleanup
import app.upload.inmemory.InMemoryUploadCreator
import video.SelectVideoInteractor

/**
 * component must be the holder type for the flag's branch. arg0 and arg1 are positional arguments
 * read with different types per branch, so callers must pair them with the matching flag.
 */
class ViewModelFactory(
    private val component: Any,
    private val flag: Int,
    private val arg0: Any?,
    private val arg1: Any?
) : ViewModelProvider.Factory {

    /**
     * Puts fileName in arg0 and uploadSource in arg1. Flag 1 and the recorder branch read this
     * layout, taking both as a nullable String and UploadSource.
     */
    constructor(component: Any, uploadSource: TaskEvent.UploadSource, fileName: String, flag: Int) : this(
        component = component,
        flag = flag,
        arg0 = fileName,
        arg1 = uploadSource
    )

    /**
     * The result is cast to T unchecked because the branch decides the type; modelClass itself is
     * never read.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Flag values other than 0, 1 and 2 all fall to the recorder branch, so an unknown flag
        // still builds a recorder view model when component is a RecorderViewModel holder.
        return when (flag) {
            0 -> {
                (component as EditSongSectionsPresenter)
                    .componentProvider.module.run {
                        // arg0 is the task id and arg1 the initial section list, both nullable. A
                        // null id skips loading, and a null list starts the editor empty.
                        EditSongSectionsViewModel(songSectionsInteractor(), sectionRepositoryProvider.get() as SectionRepositoryImpl, getCurrentPlayableTaskInteractor(), arg0 as String?, arg1 as List<EditSectionItem>?)
                    }
            }
            1 -> {
                ((component as ProviderBackedFactory).provider.module).run {
                    // The constructor takes the upload source before the file name, the reverse of
                    // the arg order. A new SubmitTaskInteractor is built from the application
                    // context on every call.
                    ImportURLViewModel(
                        (arg1 as TaskEvent.UploadSource?),
                        (arg0 as String?),
                        taskRepositoryProvider.get() as TaskMarker,
                        defaultSeparationOptionInteractor.get() as DefaultSeparationOption,
                        SubmitTaskInteractor(applicationContextModule.value as android.content.Context)
                    )
                }
            }
            // Both args are cast to non-null types here, so a null playlist or source makes
            // creation throw instead of passing null on.
            2 -> {
                (component as PlaylistDelegate).provider.run {
                    module.run {
                        // Several interactors here are constructed on each call around the
                        // module's providers. Some providers are asked more than once, such as the
                        // user preferences and notification providers, and whether those calls
                        // yield one instance depends on the providers.
                        PlaylistViewModel(
                            (arg0 as Playlist),
                            (arg1 as PlaylistEvent.PlaylistSource),
                            playlistRepositoryProvider.get() as PlaylistRepositoryContract,
                            ComponentFactory.upcomingJamTaskListInteractor(this),
                            deletePlaylistsInteractor.get() as DeletePlaylistsInteractor,
                            taskOffloadInteractorProvider.get() as TaskOffloadInteractorImpl,
                            taskRepositoryProvider.get() as TaskMarker,
                            uiProvider96.get() as PlaylistTrackerImpl,
                            Dispatchers.IO,
                            PlaylistProcessor,
                            userRepositoryProvider.get() as UserMarker,
                            resourceProvider(),
                            playlistUnsubscriberProvider.get() as PlaylistUnsubscriber,
                            getDatabaseDao(),
                            userPreferencesManager.get() as UserPreferencesManager,
                            featureConfigRepositoryProvider.get() as FeatureConfigSource,
                            RefreshPlaylistInteractor(component.module.playlistRepositoryProvider.get() as PlaylistRepositoryContract),
                            GetIsPlaylistAvailableInteractor(
                                playlistRepositoryProvider.get() as PlaylistRepositoryContract
                            ),
                            ShouldShowSetlistNotificationInteractorImpl(
                                userPreferencesManager.get() as UserPreferencesManager,
                                getDatabaseDao(),
                                featureConfigRepositoryProvider.get() as FeatureConfigSource,
                                TokenPreferences((applicationContextModule.value as MainApplication), 2)
                            ),
                            TokenPreferences(applicationContextModule.value, 2),
                            RepositoryCallAdapter(notificationRepositoryProvider.get() as NotificationEventMarker),
                            notificationRepositoryProvider.get() as NotificationEventMarker,
                            uiProvider97.get() as ReadSetlistNotificationsInteractor,
                            uiProvider43.get() as SetlistMemberRepository,
                            userStoreProvider.get() as UserSharedPreferencesImpl,
                            EnableCollaborativeNotificationImpl(
                                userPreferencesManager.get() as UserPreferencesManager
                            ),
                            GetLatestPlaylistUploadsStateUseCaseImpl(
                                uploadRepository()
                            ),
                            CancelUploadInteractor(
                                Dispatchers.IO,
                                component.module.resourceProvider(),
                                UploadCleanup(component.module.uploadRepository(), 1),
                                InMemoryUploadCreator(component.module.uploadRepository(), 1)
                            ),
                            SelectVideoInteractor(component.module.resourceProvider()),
                            GetOpenVideoActionInteractor(component.module.resourceProvider())
                        )
                    }
                }
            }
            else -> {
                // The Dispatchers.IO value bound here is handed to the recorder view model as its
                // coroutineDispatcher argument.
                Dispatchers.IO.let { coroutineDispatcher ->
                    (component as RecorderViewModel).provider.run {
                        module.run {
                            // Written out in full because the imported RecorderViewModel is the
                            // component holder type cast to above, not this view model. Like flag
                            // 1, it takes arg1 as the upload source and arg0 as the file name.
                            ai.moises.ui.recorder.RecorderViewModel(
                                (arg1 as TaskEvent.UploadSource?),
                                (arg0 as String?),
                                coroutineDispatcher,
                                playerMixerListener.get() as PlayerMixerListener,
                                resourceProvider(),
                                appFilesManagerProvider.get() as AppFilesManager,
                                userRepositoryProvider.get() as UserMarker,
                                recorderOperator.get() as MoisesRecorderOperator,
                                featureConfigRepositoryProvider.get() as FeatureConfigSource,
                                defaultSeparationOptionInteractor.get() as DefaultSeparationOption,
                                uiProvider104.get() as RecorderTracker,
                                SubmitTaskInteractor(applicationContextModule.value as android.content.Context)
                            )
                        }
                    }
                }
            }
        } as T
    }
}
