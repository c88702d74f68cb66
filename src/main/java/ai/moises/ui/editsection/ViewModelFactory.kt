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
import ai.moises.domain.interactor.defaultseparationoption.DefaultSeparationOption
import ai.moises.ui.importurl.ImportURLViewModel
import ai.moises.ui.playlist.playlist.PlaylistViewModel
import androidx.core.view.l
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.l0
import ai.moises.ui.selecttracks.SubmitTaskInteractor
import kotlinx.coroutines.Dispatchers
import app.prefs.TokenPreferences
import processing.PlaylistProcessor
import app.upload.UploadCleanup
import app.upload.inmemory.InMemoryUploadCreator
import video.SelectVideoInteractor

/**
 * flag picks the view model: 0 edits sections, 1 imports a URL, 2 shows a playlist, and any other
 * value builds the recorder. component must be the matching holder type and arg0/arg1 must hold
 * the types cast below, or create throws ClassCastException.
 */
class ViewModelFactory(
    private val component: Any,
    private val flag: Int,
    private val arg0: Any?,
    private val arg1: Any?
) : ViewModelProvider.Factory {

    /**
     * Puts fileName in arg0 and uploadSource in arg1, the slots that flag 1 and the recorder
     * branch read them back from.
     */
    constructor(component: Any, uploadSource: TaskEvent.UploadSource, fileName: String, flag: Int) : this(
        component = component,
        flag = flag,
        arg0 = fileName,
        arg1 = uploadSource
    )

    /**
     * modelClass is never read. The result type follows from flag alone, so a flag that does not
     * match the requested class only fails where the caller uses the result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when (flag) {
            0 -> {
                (component as EditSongSectionsPresenter)
                    .componentProvider.module.run {
                        // arg0 is the task id and arg1 the initial section list. Both may be null
                        // here, unlike in the other branches.
                        EditSongSectionsViewModel(songSectionsInteractor(), sectionRepositoryProvider.get() as SectionRepositoryImpl, getCurrentPlayableTaskInteractor(), arg0 as String?, arg1 as List<EditSectionItem>?)
                    }
            }
            1 -> {
                ((component as ProviderBackedFactory).provider.module).run {
                    // The constructor takes the upload source before the file name, the reverse of
                    // their order in arg0 and arg1.
                    ImportURLViewModel(
                        (arg1 as TaskEvent.UploadSource),
                        (arg0 as String),
                        taskRepositoryProvider.get() as TaskMarker,
                        defaultSeparationOptionInteractor.get() as DefaultSeparationOption,
                        SubmitTaskInteractor(applicationContextModule.value as android.content.Context)
                    )
                }
            }
            2 -> {
                (component as PlaylistDelegate).provider.run {
                    module.run {
                        // arg0 must be a non-null Playlist and arg1 its PlaylistSource.
                        PlaylistViewModel(
                            (arg0 as Playlist),
                            (arg1 as PlaylistEvent.PlaylistSource),
                            playlistRepositoryProvider.get(),
                            ComponentFactory.createTaskListingInteractorForPagination(this),
                            deletePlaylistsInteractorProvider.get(),
                            taskOffloadInteractorProvider.get(),
                            taskRepositoryProvider.get(),
                            playlistTrackerProvider.get(),
                            Dispatchers.IO,
                            PlaylistProcessor(),
                            userRepositoryProvider.get(),
                            getResourceProvider(),
                            playlistUnsubscriberProvider.get(),
                            getDatabaseDao(),
                            userPreferencesManagerProvider.get(),
                            featureConfigSourceProvider.get(),
                            l(component.module.playlistRepositoryProvider.get()),
                            GetIsPlaylistAvailableInteractor(
                                playlistRepositoryProvider.get()
                            ),
                            ShouldShowSetlistNotificationInteractorImpl(
                                userPreferencesManagerProvider.get(),
                                getDatabaseDao(),
                                featureConfigSourceProvider.get(),
                                TokenPreferences((contextHolder.application as MainApplication), 2)
                            ),
                            TokenPreferences((contextHolder.application as MainApplication), 2),
                            RepositoryCallAdapter(notificationRepositoryProvider.get()),
                            notificationRepositoryProvider.get(),
                            readSetlistNotificationsInteractorProvider.get(),
                            setlistMemberRepositoryProvider.get(),
                            userStoreProvider.get(),
                            EnableCollaborativeNotificationImpl(
                                userPreferencesManagerProvider.get()
                            ),
                            GetLatestPlaylistUploadsStateUseCaseImpl(
                                getUploadRepository()
                            ),
                            CancelUploadInteractor(
                                Dispatchers.IO,
                                component.module.getSharedPreferencesFactory(),
                                UploadCleanup(component.module.getUploadRepository(), 1),
                                InMemoryUploadCreator(component.module.getUploadRepository(), 1)
                            ),
                            SelectVideoInteractor(component.module.getResourceProvider()),
                            l0(component.module.getResourceProvider())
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
                            // Fully qualified because the imported RecorderViewModel is the
                            // component holder cast above, not this view model.
                            ai.moises.ui.recorder.RecorderViewModel(
                                (arg1 as TaskEvent.UploadSource?),
                                (arg0 as String?),
                                coroutineDispatcher,
                                playerMixerListenerProvider.get(),
                                getResourceProvider(),
                                appFilesManagerProvider.get(),
                                userRepositoryProvider.get(),
                                recorderOperatorProvider.get(),
                                featureConfigSourceProvider.get(),
                                defaultSeparationOptionProvider.get(),
                                recorderTrackerProvider.get(),
                                SubmitTaskInteractor(applicationContextModule.value as android.content.Context)
                            )
                        }
                    }
                }
            }
        } as T
    }
}
