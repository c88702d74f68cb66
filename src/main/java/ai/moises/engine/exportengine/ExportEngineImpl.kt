/*
 * Turns an ExportRequest into MixConfig output plans, wraps them with task details in an
 * ExportSubmission, and enqueues that as a one-time ExportMixWorker job in WorkManager. The media
 * type's ordinal decides how audio configs are grouped into output files, and unhandled ordinals
 * stop the export before any work is built. The submission reaches the worker as raw parcel bytes
 * under a fixed key. The new request id is announced through OnExportStartedDispatcher and
 * returned to the caller, while a null result means nothing was enqueued.
 */
package ai.moises.engine.exportengine

import ai.moises.audiomixer.AudioMixConfig
import ai.moises.audiomixer.MixConfig
import ai.moises.data.model.ExportRequest
import ai.moises.data.repository.trackrepository.TrackRepositoryImpl
import ai.moises.engine.exportengine.exportaction.ExportMediaType
import ai.moises.engine.exportengine.onexportstarteddispatcher.OnExportStartedDispatcher
import ai.moises.extension.sanitizeTitle
import ai.moises.extension.toBundle
import ai.moises.service.worker.ExportMixWorker
import ai.moises.ui.MainApplication

import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager

import jalletec.MixerFeatureTracker

import android.os.Parcel
import java.io.File
import java.lang.ref.WeakReference
import java.util.UUID

import kotlinx.coroutines.runBlocking

internal class ExportEngineImpl constructor(
    context: MainApplication,
    val featureInteractionTracker: MixerFeatureTracker,
    private val trackRepository: TrackRepositoryImpl
) {
    internal val appContext = WeakReference(context.applicationContext)

    /**
     * Blocks the calling thread until the block finishes and returns the enqueued request id. It
     * returns null when the ordinal is unhandled or the application context has been cleared.
     */
    fun export(exportRequest: ExportRequest): UUID? = runBlocking {
        // Branches are keyed by the position of the media type in ExportMediaType
        val audioMixConfigs: List<MixConfig> = when (exportRequest.exportMediaType.ordinal) {
            // Ordinals 1 and 2 produce one output file for each mix request, and they skip
            // requests that have no audio configs.
            1, 2 -> {
                buildList {
                    // Mixed uses the mixed request list, and every other type reaching this branch
                    // uses the individual list.
                    val mixRequests = if (exportRequest.exportMediaType == ExportMediaType.Mixed) {
                        exportRequest.audioMixRequests.mixedMixRequests
                    } else {
                        exportRequest.audioMixRequests.individualMixRequests
                    }
                    mixRequests.forEach { request ->
                        if (request.audiosMixConfigs.isNotEmpty()) {
                            // The file name is the sanitized title, an underscore, the first
                            // track's id in lowercase, then "_mixed" and the extension. For
                            // example, title Song and id AB1 give Song_ab1_mixed followed by the
                            // extension.
                            add(
                                MixConfig(
                                    audiosMixConfigs = request.audiosMixConfigs,
                                    outputPath = File(
                                        trackRepository.localDataSource.filesManager.tracksDirectory,
                                        "${sanitizeTitle(exportRequest.playableTask?.name ?: "")}_" +
                                            "${request.audiosMixConfigs.first().track.id.lowercase()}" +
                                            "_mixed${exportRequest.audioExtension.extension}",
                                    ).absolutePath,
                                ),
                            )
                        }
                    }
                }
            }
            // Ordinal 0 merges the audio configs of every selected request into a single
            // MixConfig. It always yields exactly one output, even when there are no configs,
            // named like Song_mixed plus the extension.
            0 -> {
                val audiosMixConfig = mutableListOf<AudioMixConfig>()
                val mixRequests = if (exportRequest.exportMediaType == ExportMediaType.Mixed) {
                    exportRequest.audioMixRequests.mixedMixRequests
                } else {
                    exportRequest.audioMixRequests.individualMixRequests
                }
                mixRequests.forEach {
                    audiosMixConfig.addAll(it.audiosMixConfigs)
                }
                listOf(
                    MixConfig(
                        audiosMixConfigs = audiosMixConfig,
                        outputPath = File(
                            trackRepository.localDataSource.filesManager.tracksDirectory,
                            "${sanitizeTitle(exportRequest.playableTask?.name ?: "")}_mixed${exportRequest.audioExtension.extension}",
                        ).absolutePath,
                    ),
                )
            }
            // Ordinal 4 still enqueues work, but the submission carries an empty mix config list.
            4 -> emptyList()
            else -> {
                // Any other ordinal, 3 included, leaves here before a submission is built or
                // anything is enqueued.
                return@runBlocking null
            }
        }

        // A missing playableTask gives an empty taskId and title, matching the empty name used in
        // the file names above.
        val exportSubmission = ExportSubmission(
            taskId = exportRequest.playableTask?.taskId ?: "",
            mixConfigs = audioMixConfigs,
            exportType = exportRequest.exportMediaType,
            exportActionType = exportRequest.actionType,
            title = exportRequest.playableTask?.name ?: "",
            audioExtension = exportRequest.audioExtension,
        )
        // The context is held weakly, so if it has been cleared the export returns null after
        // building the configs but before enqueuing.
        val context = appContext.get() ?: return@runBlocking null
        // Work data holds no Parcelable, so the submission travels as its parcel's bytes.
        val submissionBytes = Parcel.obtain().run {
            exportSubmission.writeToParcel(this, 0)
            marshall().also { recycle() }
        }
        // Whatever reads this job's input has to use this exact key to find the submission bytes.
        val inputData = Data.Builder().putByteArray("ARG_EXPORT_SUBMISSION", submissionBytes).build()
        // When the expedited quota is used up, the job runs as ordinary work instead of being
        // rejected.
        val request = OneTimeWorkRequestBuilder<ExportMixWorker>()
            .setInputData(inputData)
            .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
            .build()
        WorkManager
            .getInstance(context.applicationContext)
            .enqueue(request)
        // The id is fixed when the request is built, so listeners get the same id that the caller
        // receives.
        OnExportStartedDispatcher.onExportStarted(request.id)
        request.id
    }
}
