package ai.moises.data.repository.trackrepository

import ai.moises.data.model.AudioExtension
import ai.moises.data.model.LocalTrack
import ai.moises.data.model.MetronomeTrack
import ai.moises.data.model.Task
import ai.moises.data.model.TaskTrack
import ai.moises.data.model.TrackRole
import ai.moises.download.TrackDownloadRequest
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util2.ObjectHolder
import ai.moises.download.TracksDownloadManagerImpl
import trackpaths.TaskTrackPathProvider
import java.io.File

/**
 * A repository layer class which manages and provides access, either locally
 * or remotely, to playable tracks.
 *
 * This class serves as the central hub for retrieving and managing playable tracks.
 * It handles interactions with local and remote data sources.
 */
class TrackRepositoryImpl internal constructor(
    coroutineScope: CoroutineScope,
    dispatcher: CoroutineDispatcher,
    trackLocalDataSource: TrackLocalDataSource,
    trackRemoteDataSource: ObjectHolder
) {

  /** Scope in which background repository work is launched. */
  private val coroutineScope = coroutineScope

  /** Handles online operations such as downloading and storing track files. */
  internal val remoteDataSource = trackRemoteDataSource

  /** Manages the local storage of track metadata and file paths. */
  internal val localDataSource = trackLocalDataSource

  /** Defines the threading policy for repository operations. */
  internal val dispatcher = dispatcher

  /**
   * Downloads the tracks of the specified task that are not cached yet.
   *
   * @param taskId The ID of the task to which the tracks belong.
   * @param tracks The list of tracks to download.
   * @param isLoopTrack Passed on to the download manager together with the download requests.
   */
  internal fun enqueueTrackDownloads(
          taskId: String,
          tracks: List<LocalTrack>,
          isLoopTrack: Boolean
  ) {
    // Only tracks not yet cached go on. An empty input or a fully cached list stops here, so
    // nothing is enqueued.
    tracks.toMutableList()
        .filter { !localDataSource.trackFileCachingManager.isTrackCached(it as TaskTrack) }
        .takeIf { it.isNotEmpty() }
        ?.let { pendingTracks ->
          val downloadTracks = pendingTracks.mapNotNull { it as? TaskTrack }
          val downloadManager = remoteDataSource.value as TracksDownloadManagerImpl
          require(downloadTracks.isNotEmpty()) { "The list of tracks cannot be empty" }
          // A track is dropped when no tracks directory is available. If the directory is missing,
          // every track is dropped and downloadTracks receives an empty list.
          val requests = downloadTracks.mapNotNull { track ->
            val trackId = track.id
            // Tracks can only be downloaded when a tracks directory is available
            val file = downloadManager.localTrackPathProvider.filesManager.tracksDirectory
                ?.let { File(it, TaskTrackPathProvider.getTrackFileName(track)) }
            file?.let { TrackDownloadRequest(taskId, track, track.url, it, trackId) }
          }
          // Requests are only queued here. Completion is reported through getDownloadFlow, not by
          // this call.
          downloadManager.primaryTrackDownloader.downloadTracks(requests, isLoopTrack)
        }
  }

  /**
   * Checks whether the specified track is already cached
   *
   * @param track The track to check.
   * @return `true` if the track is cached, `false` otherwise.
   */
  suspend fun getIsTrackCached(track: TaskTrack): Boolean = withContext(dispatcher) {
    return@withContext localDataSource.trackFileCachingManager.isTrackCached(track)
  }

  /**
   * Retrieves the duration of the specified track, if it's available.
   *
   * @param track The track for which to retrieve the duration.
   * @return The duration of the track, or `null` if not available.
   */
  suspend fun getTrackDuration(track: TaskTrack): Long? = withContext(dispatcher) {
    return@withContext localDataSource.getTrackDuration(track)
  }

  /** Offloads the specified task from the local cache. */
  suspend fun offloadTask(taskId: String): Unit = withContext(dispatcher) {
    offloadTaskWork(taskId)
  }

  /** Offloads all tasks from the local cache. */
  suspend fun offloadAllTask(): Unit = withContext(dispatcher) {
    offloadAllTaskWork()
  }

  /**
   * Deletes the tracks of the specified operation of a task.
   *
   * @param taskId The ID of the task from which to delete the tracks.
   * @param operationId The ID of the operation whose tracks are deleted.
   */
  suspend fun deleteOperationTracks(
          taskId: String,
          operationId: String
  ): Unit = withContext(dispatcher) {
    // Scoped to one operation of the task. Other operations' tracks of the same task stay in
    // place.
    localDataSource.filesManager.cleanupResources(taskId, operationId)
  }

  /**
   * Bulk deletes tracks and stem tracks for the specified list of tasks.
   *
   * @param taskIds The IDs of the tasks from which to delete tracks and stem tracks.
   */
  suspend fun deleteTasksTracks(taskIds: Array<String>): Unit = withContext(dispatcher) {
    deleteTasksTracksWork(taskIds)
  }

  /** Cancels all coroutines associated with the repository. */
  fun destroy() {
    // Returns without waiting for the remote source to finish. If coroutineScope is already
    // cancelled, the launched block never runs.
    coroutineScope.launch(dispatcher) { destroyWork() }
  }

  /**
   * This is the same flow the download manager fills from offer, so collectors see the progress of
   * tracks queued by fetchPlayableTracks.
   */
  /** The number of stems the task's separation holds. */
  suspend fun getTracksCount(task: Task): Int = withContext(dispatcher) {
    task.operations.filterIsInstance<ai.moises.data.model.operations.SeparateOperation>().firstOrNull()?.tracksList?.size ?: 0
  }

  fun getDownloadFlow() = (remoteDataSource.value as TracksDownloadManagerImpl).tasksDownloadList

  /** Roles a free plan may have blocked, by group (TrackRoleGroups). */
  @Suppress("UNCHECKED_CAST")
  fun getGranularBlockedMelodicTrackRoles() = TrackRoleGroups.melodicTrackRoles as List<TrackRole>

  @Suppress("UNCHECKED_CAST")
  fun getGranularBlockedPercussionTrackRoles() = TrackRoleGroups.percussionTrackRoles as List<TrackRole>

  suspend fun getStemTrackWithFileIfExists(
    track: TaskTrack
  ): TaskTrack? = withContext(dispatcher) {
    localDataSource.trackFileCachingManager.getTrackWithFile(track)
  }

  /**
   * The returned list is the input unchanged. Its tracks may still be downloading, so callers
   * needing files should check getIsTrackCached or the download flow.
   */
  suspend fun fetchPlayableTracks(
    taskId: String,
    tracks: ArrayList<TaskTrack>,
    includeModelTask: Boolean,
    includeGranularTracks: Boolean
  ): List<TaskTrack> = withContext(dispatcher) {
    // includeGranularTracks reaches the download manager as its isLoopTrack flag.
    enqueueTrackDownloads(taskId, tracks, includeGranularTracks)
    tracks
  }

  suspend fun fetchTmpTrackOrDownload(
    task: Task,
    track: TaskTrack,
    extension: AudioExtension,
    shouldDownload: Boolean = true
  ): File? = withContext(dispatcher) {
    fetchTmpTrackOrDownloadWork(task, track, extension, shouldDownload)
  }

  suspend fun getStemTrackWithFileOrDownload(
    taskId: String,
    track: MetronomeTrack,
    shouldDownload: Boolean = true,
    forceDownload: Boolean = false
  ): MetronomeTrack? = withContext(dispatcher) {
    // A track without a local file gives null and, if shouldDownload, is queued for download.
    getStemTrackWithFileOrDownloadWork(track, taskId, shouldDownload, forceDownload) as? MetronomeTrack
  }
}

/** Callers name the repository by its interface name. */
typealias TrackRepository = TrackRepositoryImpl
