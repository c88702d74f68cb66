/*
 * Follows the repository's download flow for one task's track and exposes the progress percentage,
 * the status and finally the downloaded file as LiveData. The four-argument setupDownloadProgress
 * must run first, because fetchTrackFile returns at once unless a task, a TaskTrack and an
 * extension are stored. When the flow first reports SUCCESS, the file is fetched through the
 * repository and published. A failed fetch sets the status to FAILED and resets progress. Clearing
 * the view model cancels an unfinished download in both downloaders.
 */
package ai.moises.ui.trackdownload

import ai.moises.analytics.AnalyticsEvent
import ai.moises.analytics.AnalyticsManager
import ai.moises.analytics.ExceptionEvent
import ai.moises.analytics.AnalyticsUtils
import ai.moises.data.model.AudioExtension
import ai.moises.data.model.LocalTrack
import ai.moises.data.model.TaskTrack
import ai.moises.data.model.Track
import ai.moises.data.repository.trackrepository.TrackRepository
import ai.moises.domain.interactor.gettaskbyidinteractor.GetTaskByIdInteractor
import ai.moises.domain.model.PlayableTask
import ai.moises.download.DownloadStatus
import ai.moises.download.TracksDownloadManagerImpl
import ai.moises.engine.exportengine.exportaction.ExportActionType
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.launch
import jalletec.MixerFeatureTracker

@HiltViewModel
class TrackDownloadViewModel @Inject constructor(
    private val trackRepository: TrackRepository,
    internal val featureInteractionTracker: MixerFeatureTracker,
    private val getTaskByIdInteractor: GetTaskByIdInteractor,
) : ViewModel() {

    private val mutableDownloadedFile = MutableLiveData<File>()
    private val mutableDownloadStatus = MutableLiveData<DownloadStatus>()
    private val mutableDownloadProgress = MutableLiveData<Int>()

    var playableTask: PlayableTask? = null
    var localTrack: LocalTrack? = null
    var audioExtension: AudioExtension? = null
    /**
     * Only read here, as the request id to cancel, so a caller must set it.
     */
    var downloadId: Long = 0
    var exportActionType: ExportActionType? = null

    val downloadedFile: LiveData<File> = mutableDownloadedFile

    val downloadStatus: LiveData<DownloadStatus> = mutableDownloadStatus

    val downloadProgress: LiveData<Int> = mutableDownloadProgress

    override fun onCleared() = cancelDownload()

    fun cancelDownload() {
        // Once the download has succeeded there is nothing to cancel, so the downloaders are left
        // alone. Any other status, including none yet, cancels.
        if (mutableDownloadStatus.value != DownloadStatus.SUCCESS) {
            // The cast throws if the remote data source is not a TracksDownloadManagerImpl.
            val downloadManager =
                trackRepository.remoteDataSource.value as TracksDownloadManagerImpl
            // The id is cancelled in both downloaders because it may sit in
            // either one.
            downloadManager.primaryTrackDownloader.cancelDownloadsByRequestId(downloadId)
            downloadManager.secondaryTrackDownloader.cancelDownloadsByRequestId(downloadId)
        }
    }

    fun fetchTrackFile() {
        val playableTask = playableTask ?: return
        // Any missing input ends the call quietly, and a LocalTrack that is not a TaskTrack is
        // never fetched.
        val track = localTrack as? TaskTrack ?: return
        val extension = audioExtension ?: return
        viewModelScope.launch {
            try {
                // A null task ends the coroutine without touching the status or the progress.
                val task = getTaskByIdInteractor(playableTask.taskId, null) ?: return@launch
                val workFile = trackRepository.fetchTmpTrackOrDownload(
                    task,
                    track,
                    extension,
                )
                // A null or missing file is dropped, so observers of downloadedFile only get files
                // that existed when checked.
                if (workFile != null && workFile.exists()) {
                    mutableDownloadedFile.value = workFile
                }
            } catch (e: Exception) {
                AnalyticsUtils.logThrowable("getInstance(...)", e)
                AnalyticsManager
                    .register(ExceptionEvent.HandledFail("TrackDownloadViewModel.fetchTrackFile", e))
                // Exceptions from the task lookup or from the repository both end here.
                mutableDownloadStatus.value = DownloadStatus.FAILED
                mutableDownloadProgress.value = 0
            }
        }
    }

    /**
     * Keeps the export request's task, track, extension and action for the fetch and the result,
     * then follows the track's download progress.
     */
    fun setupDownloadProgress(
        playableTask: PlayableTask,
        localTrack: LocalTrack,
        audioExtension: AudioExtension?,
        actionType: ExportActionType?,
    ) {
        this.playableTask = playableTask
        this.localTrack = localTrack
        this.audioExtension = audioExtension
        this.exportActionType = actionType
        // The fields are stored before collecting starts, so a SUCCESS from the flow can run
        // fetchTrackFile with them.
        setupDownloadProgress(playableTask, localTrack)
    }

    fun setupDownloadProgress(
        playableTask: PlayableTask, track: Track
    ) {
        viewModelScope.launch {
            // A null flow collects nothing. Each emission is the whole task list, and only the
            // state whose task id and track id both match is handled; collecting lasts as long as
            // viewModelScope.
            trackRepository.getDownloadFlow()?.collect { tasks -> tasks.forEach { task -> task.tracksDownloadStates.forEach {
                if (playableTask.taskId == task.taskId) {
                    if (it.trackId == track.id) {
                        when (it.status) {
                            DownloadStatus.PENDING,
                            DownloadStatus.PAUSED,
                            DownloadStatus.RUNNING -> {
                                // Progress is read as a fraction and truncated: 0.42 becomes 42,
                                // and 0.999 becomes 99.
                                mutableDownloadProgress.value = (it.progress * 100).toInt()
                            }

                            DownloadStatus.SUCCESS -> {
                                // The state carries no file and comes again with every change of
                                // the list: the first SUCCESS fetches the now existing file.
                                if (mutableDownloadStatus.value != DownloadStatus.SUCCESS) fetchTrackFile()
                                mutableDownloadStatus.value = DownloadStatus.SUCCESS
                            }

                            else -> mutableDownloadStatus.value = it.status
                        }
                    }
                }
            } } }
        }
    }
}
