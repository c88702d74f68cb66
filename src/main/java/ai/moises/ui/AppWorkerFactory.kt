/*
 * Builds one WorkManager worker per create call, choosing the kind from the workerType integer
 * fixed at construction and pulling its dependencies from component.component. Values 0, 1 and 2
 * give the export-mix, task-download and task-submission workers; every other value falls to the
 * else branch and gives the unread-notifications worker. Each call constructs fresh helpers such
 * as the mixer, downloader, handler chain and use cases, while repositories come from the
 * component's providers, so one factory instance can serve many worker runs.
 */
package ai.moises.ui

import ai.moises.audiomixer.FfmpegMixer
import ai.moises.data.repository.playlistrepository.PlaylistRepositoryContract
import ai.moises.data.repository.taskrepository.TaskMarker
import ai.moises.data.repository.userrepository.UserMarker
import ai.moises.domain.interactor.defaultseparationoption.DefaultSeparationOption
import ai.moises.domain.interactor.incrementmonthlyusageinteractor.IncrementMonthlyUsageInteractor
import ai.moises.domain.interactor.incrementuploadscountinteractor.IncrementUploadsCountInteractor
import ai.moises.download.filedownloader.FileDownloaderImpl
import ai.moises.service.worker.ExportMixWorker
import ai.moises.service.worker.TaskDownloadWorker
import ai.moises.service.worker.TaskSubmissionWorker
import ai.moises.service.worker.UnreadNotificationsWorker
import ai.moises.submission.TaskSubmitterImpl
import ai.moises.submission.handler.SubmissionHandler
import ai.moises.submission.handler.UploadFileHandler
import android.content.Context
import androidx.hilt.work.WorkerAssistedFactory
import androidx.work.ListenableWorker
import dagger.internal.Preconditions
import androidx.work.WorkerParameters
import app.upload.UploadCleanup
import app.upload.callbacks.UploadRepositoryAdapter
import app.upload.inmemory.InMemoryUploadCreator

class AppWorkerFactory(
    val component: SwitchingProvider,
    val workerType: Int
) : WorkerAssistedFactory<ListenableWorker> {
    override fun create(
        appContext: Context,
        workerParams: WorkerParameters
    ): ListenableWorker =
        when (workerType) {
            // Export mixing gets a new FfmpegMixer per worker and a file downloader that runs on
            // the IO dispatcher and authenticates through the user token interactor.
            EXPORT_MIX_WORKER -> {
                val mixer = FfmpegMixer()
                val dispatcher = kotlinx.coroutines.Dispatchers.IO
                // Dagger's check throws NullPointerException only when the provided value is null,
                // and Dispatchers.IO is never null, so here it passes and the dispatcher is used
                // as is.
                Preconditions.checkNotNullFromProvides(dispatcher)
                ExportMixWorker(
                    appContext,
                    workerParams,
                    mixer,
                    FileDownloaderImpl(dispatcher, component.component.userTokenInteractor()),
                    component.component.resourceProvider()
                )
            }
            // The download worker needs only the interactor that fetches playable tracks.
            TASK_DOWNLOAD_WORKER ->
                TaskDownloadWorker(
                    appContext,
                    workerParams,
                    component.component.downloadPlayableTracksInteractor()
                )
            // Submission sets up a two-step handler chain, a task submitter over it, and the
            // upload-state use cases the worker calls while a task is sent.
            TASK_SUBMISSION_WORKER -> {
                val singletonComponent = component.component
                val submissionHandler = SubmissionHandler()
                // The next handler is linked before the head is handed to TaskSubmitterImpl, so
                // the submitter receives the full chain starting at SubmissionHandler.
                submissionHandler.nextHandler =
                    UploadFileHandler(singletonComponent.taskRepositoryProvider.get() as TaskMarker)
                val taskSubmitter = TaskSubmitterImpl(
                    submissionHandler,
                    singletonComponent.taskRepositoryProvider.get() as TaskMarker,
                    singletonComponent.userRepositoryProvider.get() as UserMarker
                )
                // The five upload use cases each wrap uploadRepository(), the upload-events
                // interactor reads app preferences, and both usage counters update the user
                // repository.
                TaskSubmissionWorker(
                    appContext,
                    workerParams,
                    taskSubmitter,
                    singletonComponent.playlistRepositoryProvider.get() as PlaylistRepositoryContract,
                    singletonComponent.taskRepositoryProvider.get() as TaskMarker,
                    ai.moises.business.upload.usecase.createupload.CreateUploadUseCase(singletonComponent.uploadRepository()),
                    ai.moises.business.upload.usecase.updateuploadstatus.UpdateUploadStatusUseCase(singletonComponent.uploadRepository()),
                    ai.moises.business.upload.usecase.setuploaderrorstate.SetUploadErrorStateUseCase(singletonComponent.uploadRepository()),
                    ai.moises.business.upload.usecase.setuploadrunningstate.SetUploadRunningStateUseCase(singletonComponent.uploadRepository()),
                    ai.moises.business.upload.usecase.triggeruploadevents.TriggerUploadEventsInteractor(singletonComponent.getAppPreferences()),
                    IncrementUploadsCountInteractor(singletonComponent.userRepositoryProvider.get() as UserMarker),
                    IncrementMonthlyUsageInteractor(singletonComponent.userRepositoryProvider.get() as UserMarker),
                    ai.moises.business.upload.usecase.removeupload.RemoveUploadUseCase(singletonComponent.uploadRepository()),
                    singletonComponent.defaultSeparationOptionInteractor.get() as DefaultSeparationOption
                )
            }
            else -> {
                // Any workerType other than 0, 1 or 2 lands here, and its IO dispatcher passes the
                // same null check as the export branch.
                val dispatcher = kotlinx.coroutines.Dispatchers.IO
                Preconditions.checkNotNullFromProvides(dispatcher)
                UnreadNotificationsWorker(
                    appContext,
                    workerParams,
                    dispatcher,
                    ComponentFactory.refreshUnreadNotificationInteractor(component.component)
                )
            }
        }

    /**
     * These values must match the when branches above, and no constant exists for the
     * unread-notifications case because it is reached through else.
     */
    companion object {
        const val EXPORT_MIX_WORKER = 0
        const val TASK_DOWNLOAD_WORKER = 1
        const val TASK_SUBMISSION_WORKER = 2
    }
}
