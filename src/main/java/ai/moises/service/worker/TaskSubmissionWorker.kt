/*
 * Runs one media submission in the background as a WorkManager coroutine worker. It reads the
 * submission details parceled into the work input and creates an upload record, then collects the
 * submitter's flow of task states and acts on the last one. On success the task is added to the
 * library and to any playlist, analytics are tracked and the upload record is removed. Failures
 * are turned into an upload error type on the record, while a worker cancellation deletes the
 * record. A progress notification with a cancel action is shown and is cancelled in finally on
 * every path that enters the try block.
 */
package ai.moises.service.worker

import P.Ci.YzGivOCi
import ai.moises.R
import ai.moises.analytics.AnalyticsManager
import ai.moises.analytics.FirstTrackUploadEvent
import ai.moises.analytics.NamedParamsEvent
import ai.moises.analytics.SeparateOperationEventName
import ai.moises.business.upload.model.UploadErrorType
import ai.moises.business.upload.model.UploadMediaSource
import ai.moises.business.upload.model.UploadStatus
import ai.moises.data.model.InputDescription
import ai.moises.data.model.Task
import ai.moises.data.model.TaskSubmissionDetails
import ai.moises.data.repository.playlistrepository.PlaylistRepository
import ai.moises.data.repository.taskrepository.TaskRepository
import ai.moises.data.repository.taskrepository.ErrorResult
import ai.moises.data.repository.taskrepository.RunningTaskState
import ai.moises.data.repository.taskrepository.SuccessResult
import ai.moises.data.repository.taskrepository.TaskLoading
import ai.moises.data.repository.taskrepository.TaskState
import ai.moises.domain.interactor.defaultseparationoption.DefaultSeparationOption
import ai.moises.domain.interactor.incrementmonthlyusageinteractor.IncrementMonthlyUsageInteractor
import ai.moises.domain.interactor.incrementuploadscountinteractor.IncrementUploadsCountInteractor
import ai.moises.exception.WorkerCanceledException
import ai.moises.extension.fileBaseName
import ai.moises.extension.invalidFileNameCharsRegex
import ai.moises.extension.toBundle
import ai.moises.notification.ProgressNotification
import ai.moises.submission.TaskSubmitter
import ai.moises.utils.ConnectivityMonitor
import ai.moises.utils.ConnectivityError
import android.app.PendingIntent
import android.content.Context
import android.os.Parcel
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.google.firebase.crashlytics.FirebaseCrashlytics
import ai.moises.business.upload.usecase.createupload.CreateUploadUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import kotlinx.parcelize.parcelableCreator
import okhttp3.HttpUrl.Companion.toHttpUrl
import ai.moises.business.upload.usecase.removeupload.RemoveUploadUseCase
import retrofit2.HttpException
import ai.moises.business.upload.usecase.setuploaderrorstate.SetUploadErrorStateUseCase
import ai.moises.business.upload.usecase.setuploadrunningstate.SetUploadRunningStateUseCase
import ai.moises.business.upload.usecase.triggeruploadevents.TriggerUploadEventsInteractor
import ai.moises.business.upload.usecase.updateuploadstatus.UpdateUploadStatusUseCase
import java.net.HttpURLConnection.HTTP_BAD_REQUEST
import java.net.HttpURLConnection.HTTP_UNAUTHORIZED
import java.net.SocketException
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref

/**
 * Every collaborator is passed in through the constructor, so the worker cannot be built by
 * WorkManager's default reflective factory.
 */
class TaskSubmissionWorker(
    appContext: Context,
    workerParameters: WorkerParameters,
    private val taskSubmitter: TaskSubmitter,
    private val playlistRepository: PlaylistRepository,
    private val taskRepository: TaskRepository,
    private val createUploadUseCase: CreateUploadUseCase,
    private val updateUploadStatusUseCase: UpdateUploadStatusUseCase,
    private val setUploadErrorStateUseCase: SetUploadErrorStateUseCase,
    private val setUploadRunningStateUseCase: SetUploadRunningStateUseCase,
    private val triggerUploadEventsInteractor: TriggerUploadEventsInteractor,
    private val incrementUploadsCountInteractor: IncrementUploadsCountInteractor,
    private val incrementMonthlyUsageInteractor: IncrementMonthlyUsageInteractor,
    private val removeUploadUseCase: RemoveUploadUseCase,
    private val defaultSeparationOptionInteractor: DefaultSeparationOption
) : CoroutineWorker(appContext, workerParameters) {

    /**
     * Lazy because it needs the worker id. The intent cancels this particular work request when
     * tapped from the notification.
     */
    private val cancelPendingIntent: PendingIntent by lazy {
        WorkManager.getInstance(appContext).createCancelPendingIntent(id)
    }
    /**
     * Created on first use by getForegroundInfo or a progress update. The same instance is
     * cancelled in doWork's finally block.
     */
    private val progressNotification: ProgressNotification by lazy {
        ProgressNotification(
            appContext,
            appContext.getString(R.string.uploading_notification_description),
            cancelPendingIntent
        )
    }

    /**
     * Runs on the IO dispatcher because it decodes parcels, deletes files and calls repositories.
     */
    override suspend fun doWork(): ListenableWorker.Result = withContext(Dispatchers.IO) {
        // Any exception thrown while creating the upload becomes a null uploadId, which then fails
        // the work below. The return inside is non-local because runCatching is inline, so missing
        // input fails the work right away, before the try block and its finally.
        val uploadId = runCatching {
            // The name is the local file's base name with invalid characters stripped. Otherwise
            // it is the input description's name, or an empty string.
            val name = getInputDetails()?.localAudioFile?.let {
                invalidFileNameCharsRegex.replace(fileBaseName(it.path), "")
            } ?: getInputDetails()?.inputDescription?.name ?: ""

            val workId = id
            val playlistId = getInputDetails()?.playlistId
            // The checks run in order, so a recording counts as Record even when it also has a
            // local file.
            val uploadSource = getInputDetails()?.let {
                when {
                    it.isRecord -> UploadMediaSource.Record
                    it.localAudioFile != null -> UploadMediaSource.File
                    else -> UploadMediaSource.URL
                }
            } ?: return@withContext Result.failure()
            createUploadUseCase.createUpload(name, workId, uploadSource, playlistId)
        }.getOrNull()

        try {
            val details = getInputDetails() ?: return@withContext Result.success()
            if (uploadId == null) return@withContext Result.failure()

            val defaultSeparationType =
                defaultSeparationOptionInteractor.getDefaultSeparationOptionAsFlow()?.first()
            // With no explicit type the default is used and flagged as default. An explicit type
            // that matches the default is also flagged as default. If the default flow is null and
            // no type is given, null equals null and the flag is true.
            val taskSeparationType = details.taskSeparationType ?: defaultSeparationType
            val submissionDetails = details.copy(
                taskSeparationType = taskSeparationType,
                isUsingDefaultSeparation = taskSeparationType == defaultSeparationType
            )

            // The else branch covers a null result, meaning nothing was emitted, and any
            // non-terminal state. Both still end in Result.success().
            when (val submissionResult = startSubmission(uploadId, submissionDetails)) {
                is SuccessResult -> onSubmissionSuccess(submissionDetails, uploadId, submissionResult.task)

                is ErrorResult -> {
                    // The temp file is removed here because the rethrown exception skips
                    // onSubmissionSuccess. The catch blocks below then handle the exception.
                    deleteTempFile()
                    throw submissionResult.exception
                }

                else -> {}
            }
            Result.success()
        } catch (e: WorkerCanceledException) {
            // On cancellation the upload record is removed instead of being marked failed. Errors
            // during this cleanup are swallowed.
            runCatching {
                deleteTempFile()
                uploadId?.let { removeUploadUseCase.removeUpload(it) }
            }
            Result.failure()
        } catch (e: Exception) {
            // The exception is wrapped as an ErrorResult so notifyUpdateSubmissionStatus can map
            // it to an error type on the upload record.
            val failure = ErrorResult(e)
            uploadId?.let { notifyUpdateSubmissionStatus(it, failure) }
            e?.let {
                FirebaseCrashlytics.getInstance().recordException(it)
            }
            Result.failure()
        } finally {
            progressNotification.cancel()
        }
    }

    /**
     * The notification's hash code serves as the notification id, so repeated calls for this
     * worker use the same id.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo {
        return ForegroundInfo(
            progressNotification.hashCode(),
            progressNotification.notificationBuilder.build(),
            0
        )
    }

    /**
     * Deletes only files whose path contains "MoisesTmp", matched case-insensitively, so a user's
     * own files are left in place. Any failure is ignored.
     */
    fun deleteTempFile() {
        runCatching {
            getInputDetails()?.localAudioFile?.let { file ->
                if (file.path.contains("MoisesTmp", true)) {
                    file.delete()
                }
            }
        }
    }

    /**
     * The input is re-read from the work data on every call: the parcel bytes that
     * SubmitTaskInteractor wrote. The result is null when the key is missing.
     */
    fun getInputDetails(): TaskSubmissionDetails? =
        inputData.getByteArray("ARG_TASK_SUBMISSION_DETAILS")?.let { bytes ->
            Parcel.obtain().run {
                unmarshall(bytes, 0, bytes.size)
                // unmarshall leaves the position at the end of the data, so it must be rewound
                // before reading. Otherwise createFromParcel would read nothing.
                setDataPosition(0)
                // The parcel is recycled only after the object has been created from it.
                parcelableCreator<TaskSubmissionDetails>().createFromParcel(this).also { recycle() }
            }
        }

    suspend fun notifyUpdateSubmissionStatus(
        uploadId: Long,
        submissionResult: TaskState
    ) {
        // States of any other kind map to null and fall into the empty else branch, so nothing is
        // written.
        val uploadStatus = when (submissionResult) {
            is ErrorResult -> UploadStatus.Failed
            is RunningTaskState -> UploadStatus.Running
            is TaskLoading -> UploadStatus.Started
            is SuccessResult -> UploadStatus.Success

            else -> null
        }
        when (uploadStatus) {
            UploadStatus.Running -> {
                (submissionResult as? RunningTaskState)?.let {
                    val uploadProgress = it.progress
                    setUploadRunningStateUseCase.setUploadRunningState(uploadId, uploadProgress)
                    progressNotification.updateProgress(uploadProgress)
                }
            }

            UploadStatus.Failed -> {
                (submissionResult as? ErrorResult)?.let { failure ->
                    val errorType = failure.exception.let {
                        // When the device is offline, every failure is reported as Connection.
                        // Online, an HTTP 400 becomes OutOfCredits and a 401 becomes
                        // Authorization, so an HttpException with code 401 yields Authorization. A
                        // CancellationException yields null, so no error state is written for it.
                        when {
                            ConnectivityMonitor.isConnected() -> when (it) {
                                is SocketException,
                                is SocketTimeoutException,
                                is ConnectivityError -> UploadErrorType.Connection

                                is HttpException -> when (it.code()) {
                                    HTTP_BAD_REQUEST -> UploadErrorType.OutOfCredits
                                    HTTP_UNAUTHORIZED -> UploadErrorType.Authorization
                                    else -> UploadErrorType.Unknown
                                }

                                is CancellationException -> null
                                else -> UploadErrorType.Unknown
                            }

                            else -> UploadErrorType.Connection
                        }
                    }

                    errorType?.let {
                        setUploadErrorStateUseCase.setUploadErrorState(uploadId, it)
                    }
                }
            }

            // Success and Started carry no extra data, so only the status itself is stored.
            UploadStatus.Success,
            UploadStatus.Started -> {
                updateUploadStatusUseCase.updateUploadStatus(uploadId, uploadStatus)
            }

            else -> {}
        }
    }

    /**
     * Returns whatever the collector last stored in the reference. The result is null if the flow
     * produced nothing the collector kept.
     */
    suspend fun startSubmission(
        uploadId: Long,
        details: TaskSubmissionDetails
    ): TaskState? {
        // Keeps the last emitted result so the caller can act on it after collection; the
        // collector stops the flow once the work is stopped.
        val submissionResult = Ref.ObjectRef<TaskState?>()
        // Suspends until the flow completes or the collector stops it.
        taskSubmitter.submit(details).collect(TaskSubmissionCollector(this, submissionResult, uploadId))
        return submissionResult.element
    }

    suspend fun onSubmissionSuccess(
        details: TaskSubmissionDetails,
        uploadId: Long,
        task: Task
    ) {
        // Analytics are sent only when the details carry an upload source. Library and playlist
        // updates below run either way.
        details.uploadSource?.let { source ->
            val fileType = details.localAudioFile?.extension
            val taskSeparationType = details.taskSeparationType
            val inputDescription = details.inputDescription
            // A URL reports its host, a recording "mic" and anything else "file".
            val mediaSource: String? = when {
                details.inputDescription?.inputType == InputDescription.Type.Url ->
                    runCatching {
                        // A URL that toHttpUrl cannot parse throws, and this yields a null media
                        // source instead of failing the success path.
                        inputDescription?.input?.toHttpUrl()?.host
                    }.getOrNull()

                details.isRecord -> "mic"
                else -> "file"
            }
            val isDefaultSeparationOptions = details.isUsingDefaultSeparation

            val sharedPreferences = triggerUploadEventsInteractor.userPreferences.sharedPreferences
            // The flag defaults to true. It is cleared before the event is tracked, so
            // FirstTrackUploadEvent is sent at most once per preference store.
            if (sharedPreferences.getBoolean("first_upload_track", true)) {
                sharedPreferences.edit().putBoolean("first_upload_track", false).apply()
                // When the local file has no extension, a fallback constant is used as the file
                // type.
                FirstTrackUploadEvent(
                    fileType ?: YzGivOCi.EPuloPFomkz,
                    source
                ).also {
                    AnalyticsManager.track(it)
                }
            }

            // The media_added event needs a separation type. Its operation_type is null when the
            // type has no mapping in the event-name table.
            taskSeparationType?.let {
                NamedParamsEvent("media_added").apply {
                    bundle.putString(
                        "operation_type",
                        SeparateOperationEventName.TASKS_SEPARATION_TO_EVENT_NAME[it]?.value
                    )
                    bundle.putString("file_type", fileType?.lowercase().orEmpty())
                    bundle.putString("click_source", source.value)
                    bundle.putString("media_source", mediaSource)
                    bundle.putBoolean("default_separation_option", isDefaultSeparationOptions)
                    AnalyticsManager.track(this)
                }
            }
        }
        // Adding to a playlist requires both a playlist id and a server task id.
        details.playlistId?.let { playlistId ->
            task.id?.let { taskId ->
                try {
                    playlistRepository.addTaskToPlaylist(playlistId, taskId)
                } catch (e: Exception) {
                    // Failing to add the task to the playlist doesn't fail the submission
                }
            }
        }
        // Order of the final steps: the task is stored and the usage counters are bumped, then the
        // temp file is deleted. The Success status is written to the upload record just before
        // that record is removed.
        taskRepository.addTaskToLibrary(task)
        incrementUploadsCountInteractor()
        incrementMonthlyUsageInteractor()
        deleteTempFile()
        notifyUpdateSubmissionStatus(uploadId, SuccessResult(task))
        removeUploadUseCase.removeUpload(uploadId)
    }
}
