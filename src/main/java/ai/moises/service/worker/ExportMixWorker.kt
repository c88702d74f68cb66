/*
 * Runs an audio export as a WorkManager coroutine job and reports its progress and outcome. doWork
 * rebuilds an ExportSubmission from input bytes. It then either mixes the submission's tracks with
 * the audio mixer or, for an original recording, reuses or downloads the audio file. The resulting
 * paths go to a save or share export action. A parallel coroutine turns mixer progress events into
 * notification updates and Running states. Every state is published as work progress. Exceptions
 * thrown during the export reach Crashlytics, an Error state and a caption before the work returns
 * failure.
 */
package ai.moises.service.worker

import ai.moises.R
import ai.moises.analytics.AnalyticsManager
import ai.moises.analytics.MixerActivityEvent
import ai.moises.audiomixer.AudioMixSink
import ai.moises.audiomixer.FfmpegMixer
import ai.moises.audiomixer.MixStateError
import ai.moises.audiomixer.MixStateSuccess
import ai.moises.audiomixer.MixerState
import ai.moises.audiomixer.MixerStateEvent
import ai.moises.data.model.MetronomeTrack
import ai.moises.data.model.TrackType
import ai.moises.download.filedownloader.FileDownloadCallback
import ai.moises.download.filedownloader.FileDownloaderImpl
import ai.moises.engine.exportengine.ExportState
import ai.moises.engine.exportengine.ExportSubmission
import ai.moises.engine.exportengine.exportaction.CustomExportAction
import ai.moises.engine.exportengine.exportaction.DefaultExportAction
import ai.moises.engine.exportengine.exportaction.ExportAction
import ai.moises.engine.exportengine.exportaction.ExportActionType
import ai.moises.engine.exportengine.exportaction.ExportFailure
import ai.moises.engine.exportengine.exportaction.ExportMediaType
import ai.moises.engine.exportengine.exportaction.LocalTrackName
import ai.moises.engine.exportengine.exportaction.MetronomeTrackName
import ai.moises.engine.exportengine.exportaction.SaveExportAction
import ai.moises.engine.exportengine.exportaction.ShareFilesAction
import ai.moises.extension.collectUntil
import ai.moises.extension.onFirst
import ai.moises.extension.toBundle
import ai.moises.extension.toJsonDefault
import ai.moises.notification.ProgressNotification
import ai.moises.utils.messagedispatcher.MessageDispatcher

import android.content.Context
import android.os.Environment
import android.os.Parcel

import androidx.core.os.bundleOf
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl

import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.io.File
import java.io.FileNotFoundException

import kotlin.math.roundToInt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import resources.ResourceProvider

/**
 * Input-data key whose value is the marshalled parcel of an ExportSubmission, read back at the
 * start of doWork.
 */
private const val KEY_ARG_EXPORT_SUBMISSION = "ARG_EXPORT_SUBMISSION"
internal const val EXPORT_STATE_DATA = "EXPORT_STATE_DATA"

class ExportMixWorker(
    private val appContext: Context,
    params: WorkerParameters,
    private val audioMixer: AudioMixSink,
    private val fileDownloader: FileDownloadCallback,
    private val resourceProvider: ResourceProvider,
) : CoroutineWorker(appContext, params) {

    /**
     * Built on first use, for the notification's cancel action, and asks WorkManager to cancel the
     * work with this worker's id.
     */
    private val cancelPendingIntent by lazy {
        WorkManagerImpl.getInstance(appContext).createCancelPendingIntent(id)
    }

    /**
     * One instance serves the mixer observer, the download progress and getForegroundInfo, so
     * every update lands on the same notification; doWork removes it when the export ends.
     */
    internal val progressNotification by lazy {
        ProgressNotification(
            context = appContext,
            title = appContext.getString(R.string.mixer_notification_title),
            cancelPendingIntent = cancelPendingIntent,
        )
    }

    /**
     * Set from the submission at the start of doWork, empty when there is none; it names the
     * original-recording file and appears in the error caption.
     */
    private var exportTitle: String = ""

    /**
     * Children launched here must finish before withContext returns, which is why the observer job
     * is cancelled after the export.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        val setupTrackProgressObserverHandler = launch {
            setupMixProgressObserver()
        }
        // Work data holds no Parcelable, so the submission travels as its parcel's bytes.
        val submission = inputData.getByteArray(KEY_ARG_EXPORT_SUBMISSION)?.let { bytes ->
            Parcel.obtain().run {
                unmarshall(bytes, 0, bytes.size)
                // unmarshall leaves the read position at the end of the data, so it is reset to 0
                // or the constructor would read nothing.
                setDataPosition(0)
                ExportSubmission(this).also { recycle() }
            }
        }
        // Mix errors, export-action failures and download errors all surface as exceptions here,
        // turning into an error report and Result.failure().
        val exportResult = runCatching {
            exportTitle = submission?.title.orEmpty()
            // Without input bytes the result is null, so the work succeeds having done nothing and
            // registers no analytics.
            if (submission != null) {
                if (submission.exportType == ExportMediaType.OriginalRecording) {
                    startOriginalRecordingExport(submission)
                } else {
                    val mixState = startAudioMixer(submission)
                    handleMixState(submission, mixState)
                }
            } else {
                null
            }
        }
        // Read before cancel(), because afterwards isCancelled would always be true.
        val isObserverCancelled = setupTrackProgressObserverHandler.isCancelled
        setupTrackProgressObserverHandler.cancel()
        // Removed on both success and failure.
        progressNotification.cancel()
        if (exportResult.isSuccess) {
            if (isObserverCancelled.not() && submission != null) {
                val exportType = submission.exportType
                // Only a Separated or Edited export of exactly one track gets a name: one
                // metronome track gives MetronomeTrackName with its signature, one other track
                // gives LocalTrackName, and two tracks give null.
                val fileName = if (exportType == ExportMediaType.Separated ||
                    exportType == ExportMediaType.Edited
                ) {
                    val track = submission.mixConfigs.first().audiosMixConfigs.first().track
                    when {
                        submission.mixConfigs.first().audiosMixConfigs.size == 1 -> {
                            when {
                                track.type == TrackType.Metronome -> MetronomeTrackName(
                                    signature = (track as MetronomeTrack).signature,
                                )

                                else -> LocalTrackName(
                                    track = track,
                                )
                            }
                        }

                        else -> null
                    }
                } else {
                    null
                }
                AnalyticsManager.register(
                    event = MixerActivityEvent(
                        taskId = submission.taskId,
                        format = submission.audioExtension,
                        exportAction = fileName,
                        exportMediaType = exportType,
                    ),
                )
            }
            Result.success()
        } else {
            showErrorNotification(exportResult.exceptionOrNull())
            Result.failure()
        }
    }

    /**
     * The notification's hashCode serves as its id, and the foreground service type is 0.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo =
        ForegroundInfo(
            progressNotification.hashCode(),
            progressNotification.notificationBuilder.build(),
            0,
        )

    /**
     * Starts the mix and records every mixer state, returning the last one seen for
     * handleMixState.
     */
    private suspend fun startAudioMixer(submission: ExportSubmission): MixerState {
        // If the mixer emits nothing, PAUSED is returned, which handleMixState ignores, so the
        // work still succeeds.
        var latestMixState: MixerState = MixerStateEvent.PAUSED
        audioMixer.mix(submission.mixConfigs)
        // The predicate holds for every state other than STOPPED and PAUSED.
        audioMixer.state.collectUntil(
            predicate = { !(it == MixerStateEvent.STOPPED || it == MixerStateEvent.PAUSED) },
            block = {
                latestMixState = it
                if (it == MixerStateEvent.PAUSED ||
                    it is MixStateSuccess
                ) {
                    // PAUSED and success states are recorded but not published from here.
                    return@collectUntil
                }

                val result = when (it) {
                    MixerStateEvent.PAUSED -> ExportState.Idle
                    MixerStateEvent.STOPPED -> ExportState.Running(null)
                    MixerStateEvent.ACTIVE -> ExportState.Canceled
                    is MixStateSuccess -> ExportState.Success(null)
                    is MixStateError -> ExportState.Error(Exception(it.reason))
                    else -> return@collectUntil
                }
                publishState(result)
            },
        )
        return latestMixState
    }

    /**
     * An error state becomes a thrown exception, caught by runCatching in doWork; a success state
     * passes the mixer's output paths to the export action; any other state does nothing.
     */
    private suspend fun handleMixState(submission: ExportSubmission, mixState: MixerState) {
        when (mixState) {
            is MixStateError -> {
                throw Exception(mixState.reason)
            }

            is MixStateSuccess -> {
                applyExportAction(submission.exportActionType, mixState.outputPaths.toTypedArray())
            }

            else -> Unit
        }
    }

    /**
     * Runs in its own coroutine alongside the export until doWork cancels it.
     */
    private suspend fun setupMixProgressObserver() {
        return (audioMixer as FfmpegMixer).events.collect(
            collector = {
                // The mixer reports 0 to 1; the notification and the state take a percentage.
                val progress = (100 * it).roundToInt()
                progressNotification.updateProgress(progress)
                publishState(ExportState.Running(progress))
            },
        )
    }

    /**
     * Works under <external music dir>/TMP/<taskId>/<title><extension>, creating TMP when it is
     * missing.
     */
    private suspend fun startOriginalRecordingExport(submission: ExportSubmission?) {
        val destinationFile = File(
            appContext.applicationContext.getExternalFilesDir(Environment.DIRECTORY_MUSIC),
            "TMP",
        )
        if (destinationFile.exists().not()) {
            destinationFile.mkdir()
        }
        val copyDestination = File(destinationFile, submission?.taskId.orEmpty())
        val exportedAudioFile = File(
            copyDestination,
            exportTitle + submission?.audioExtension?.extension,
        )
        // A file already present is exported as it is, without downloading again.
        if (exportedAudioFile.exists()) {
            handleExportedFile(exportedAudioFile, null, submission)
            return
        }
        // This string, formatted with the task id, is passed as the download's second argument.
        val result = resourceProvider.getString(
            R.string.download_file_progress,
            submission?.taskId.orEmpty(),
        ).toString()
        val progressFlow = (fileDownloader as FileDownloaderImpl)
            .downloadFileFromUrl(exportedAudioFile, result)
            .onFirst {
                publishState(ExportState.Running(0))
            }
        // Runs when the download ends, with a null error on normal completion, so the file is
        // checked and exported in both cases.
        progressFlow.onCompletion { error ->
            handleExportedFile(exportedAudioFile, error, submission)
        }.collectLatest { progress ->
            val progressValue = (progress * 100).roundToInt()
            progressNotification.updateProgress(progressValue)
            publishState(
                ExportState.Running(progressValue),
            )
        }
    }

    /**
     * Exports the file at copyDestination if it exists; an error from the download, or a missing
     * file, is reported instead.
     */
    private suspend fun handleExportedFile(copyDestination: File, error: Throwable?, submission: ExportSubmission?) {
        val exportedAudioPath =
            copyDestination.takeIf { it.exists() }?.absolutePath
        val mergeAudioError =
            error ?: if (exportedAudioPath == null) {
                // A missing file without an upstream error is reported as FileNotFoundException
                // naming the expected path.
                FileNotFoundException(copyDestination.absolutePath)
            } else {
                null
            }
        if (mergeAudioError != null || exportedAudioPath == null) {
            showErrorNotification(mergeAudioError)
            return
        }

        // Nothing is exported when the submission or its action type is null.
        submission?.exportActionType?.let {
            applyExportAction(it, arrayOf(exportedAudioPath))
        }
    }

    /**
     * Reports through Crashlytics, the published Error state and a MessageDispatcher caption such
     * as the error message followed by "Song" in quotes; a null throwable skips Crashlytics only.
     */
    private fun showErrorNotification(throwable: Throwable?) {
        if (throwable != null) {
            FirebaseCrashlytics.getInstance().recordException(throwable)
        }
        publishState(ExportState.Error(throwable))
        MessageDispatcher.setCaption(
            null,
            "${
                applicationContext.getString(R.string.export_error_message)
            } \"$exportTitle\"",
        )
    }

    /**
     * An ExportFailure rethrows its exception to doWork's runCatching. A CustomExportAction
     * publishes Success with the paths. Any other result does nothing.
     */
    private suspend fun applyExportAction(exportActionType: ExportActionType, outputPaths: Array<String>) {
        // The action gets a copy, so the array published as Success keeps the paths it was called
        // with.
        val copiedOutputPaths = outputPaths.copyOf()
        when (val action = startExportAction(exportActionType, copiedOutputPaths)) {
            is ExportFailure -> {
                throw action.exception
            }

            is CustomExportAction -> {
                publishState(ExportState.Success(outputPaths.toList()))
            }

            else -> Unit
        }
    }

    /**
     * The state must be a value Parcel.writeValue can write, or writeValue throws.
     */
    internal fun publishState(state: ExportState) {
        // Observers read the state from EXPORT_STATE_DATA; work data holds no Parcelable, so it
        // travels as its parcel's bytes.
        val pairs = arrayOf<Pair<String, Any?>>(EXPORT_STATE_DATA to state)
        val keyValueMap = bundleOf(*pairs)
        // WorkManager caps the size of work data, so build() throws when the marshalled state is
        // too large.
        val data = Data.Builder().apply {
            pairs.forEach { (key, value) ->
                putByteArray(key, Parcel.obtain().run { writeValue(value); marshall().also { recycle() } })
            }
        }.build()
        // The data's bundle also carries the raw values
        data.toBundle().putAll(keyValueMap)
        // Observers of this work receive the data as its progress.
        setProgressAsync(data)
    }

    /**
     * Runs the chosen action and returns the last state its flow emitted other than SAVE and
     * SHARE. If it emits no other state, SAVE is returned, which applyExportAction ignores.
     */
    private suspend fun startExportAction(
        exportActionType: ExportActionType,
        outputPaths: Array<String>
    ): ExportAction {
        val exportAction = when (exportActionType) {
            ExportActionType.Save -> SaveExportAction(applicationContext)
            ExportActionType.Share -> ShareFilesAction()
        }
        var latestExportActionState: ExportAction = DefaultExportAction.SAVE
        withContext(Dispatchers.IO) {
            // doAction runs in its own coroutine, so the state flow is collected while the action
            // works; withContext also waits for it to finish.
            launch {
                exportAction.doAction(outputPaths)
            }
            exportAction.exportStateFlow.collectUntil(
                predicate = {
                    it != DefaultExportAction.SAVE && it != DefaultExportAction.SHARE
                },
                block = {
                    latestExportActionState = it
                },
            )
        }
        return latestExportActionState
    }
}
