/*
 * Builds a flow of the metronome status for a task. It first emits one status from a snapshot of
 * the download list and the first past-limit value. It then emits live updates by combining the
 * current playable task, the download flow and a blocking flow driven by user and past-limit
 * changes. The status comes from the task's metronome operation and becomes DOWNLOADING or
 * DOWNLOADABLE from download and cache state. SUCCESS turns into BLOCKED when blocking applies,
 * and null into IDLE. The allTracksCached field is shared by every collection of one instance: it
 * is reset when a collection starts and set by hasAllTracksCached.
 */
package ai.moises.domain.interactor.gettaskmetronomestatusinteractor

import ai.moises.data.model.MetronomeStatus
import ai.moises.data.model.MetronomeTrack
import ai.moises.data.model.TrackType
import ai.moises.data.model.operations.MetronomeOperation
import ai.moises.data.repository.taskrepository.TaskMarker
import ai.moises.data.repository.trackrepository.TrackRepositoryImpl
import ai.moises.data.repository.userrepository.UserMarker
import ai.moises.data.repository.userrepository.UserRepositoryImpl
import ai.moises.domain.getcurrenttaskmetronomeinteractor.GetCurrentTaskMetronomeInteractorImpl
import ai.moises.domain.interactor.gethasaccesstomixerpremiumcontentinteractor.GetHasAccessToMixerPremiumContentInteractorImpl
import ai.moises.domain.interactor.getisplaybackpastfreecontentlimitinteractor.GetIsPlaybackPastFreeContentLimitInteractorImpl
import ai.moises.domain.model.PlayableTask
import ai.moises.download.DownloadStatus
import ai.moises.download.TaskDownloadState

import ai.moises.domain.interactor.currentplayabletaskinteractor.GetCurrentPlayableTaskInteractor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow

class GetTaskMetronomeStatusInteractorImpl internal constructor(
    taskRepository: TaskMarker,
    private val trackRepository: TrackRepositoryImpl,
    private val getIsPlaybackPastFreeContentLimitInteractor: GetIsPlaybackPastFreeContentLimitInteractorImpl,
    private val getHasAccessToMixerPremiumContentInteractor: GetHasAccessToMixerPremiumContentInteractorImpl,
    private val userRepository: UserMarker,
    private val getCurrentTaskMetronomeInteractor: GetCurrentTaskMetronomeInteractorImpl,
    private val getCurrentPlayableTaskInteractor: GetCurrentPlayableTaskInteractor
) {

    /**
     * Once set to true it stays true for the rest of a collection, so hasAllTracksCached stops
     * calling getMetronome.
     */
    private var allTracksCached = false

    /**
     * Invokes the interactor to obtain a flow of [MetronomeStatus?] for a given [PlayableTask].
     *
     * @param task The playable task for which the metronome status is being queried.
     * @return A flow emitting [MetronomeStatus?] updates.
     */
    operator fun invoke(task: PlayableTask): Flow<MetronomeStatus?> = flow {
        // The flow is cold, so each collection resets the shared flag and checks the cache again.
        allTracksCached = false
        // Step 1: Emit initial download + metronome values immediately
        emitInitialValue(task)

        // Step 2: Continue with combined flow for live updates
        startCombinedFlow(task)
    }

    /**
     * Reads the download list once through value; with no download flow an empty list is used, so
     * no track counts as downloading.
     */
    private suspend fun FlowCollector<MetronomeStatus?>.emitInitialValue(task: PlayableTask) {
        val downloadFlowState = (trackRepository.getDownloadFlow() ?: MutableStateFlow(emptyList())).value
        // A past-limit flow that completes without a value is treated as not past the limit.
        val isPastLimit = getIsPlaybackPastFreeContentLimitInteractor().firstOrNull() ?: false

        val base = getMetronomeStatus(task, downloadFlowState)
        val block = getShouldBlockMetronome(task, isPastLimit)

        // Only SUCCESS can become BLOCKED; for example, DOWNLOADING with blocking true stays
        // DOWNLOADING, and a null base becomes IDLE.
        val initialStatus = when {
            base == MetronomeStatus.SUCCESS && block -> MetronomeStatus.BLOCKED
            else -> base
        } ?: MetronomeStatus.IDLE

        emit(initialStatus)
    }

    private suspend fun FlowCollector<MetronomeStatus?>.startCombinedFlow(task: PlayableTask) {
        // Without a download flow, the collection ends after the initial emission.
        val downloadFlowState = trackRepository.getDownloadFlow() ?: return
        val initialTaskFlow = getCurrentPlayableTaskInteractor()

        // combine waits until both flows have emitted; a null current task falls back to the task
        // given to invoke.
        val combinedFlow = combine(
            initialTaskFlow,
            downloadFlowState,
        ) { currentTask, downloadState ->
            getMetronomeStatus(
                task = currentTask ?: task,
                downloadState = downloadState
            )
        }

        // Blocking is always evaluated against the task given to invoke, even when the status
        // follows a newer current task.
        val shouldBlockMetronome = getShouldBlockMetronomeFlow(task)

        combine(
            combinedFlow,
            shouldBlockMetronome
        ) { status, shouldBlockMetronome ->
            when {
                status == MetronomeStatus.SUCCESS && shouldBlockMetronome -> MetronomeStatus.BLOCKED
                else -> status
            }
        }.collect {
            // collect suspends this collector for as long as the upstream flows stay active.
            emit(it ?: MetronomeStatus.IDLE)
        }
    }

    /**
     * Only the first MetronomeOperation is used; a missing operation, status or mapping yields
     * null, and every status except SUCCESS is returned without looking at downloads.
     */
    private suspend fun getMetronomeStatus(
        task: PlayableTask,
        downloadState: List<TaskDownloadState>
    ): MetronomeStatus? {
        val metronomeOperation = task.operations
            .filterIsInstance<MetronomeOperation>()
            .firstOrNull() ?: return null

        val operationStatus = metronomeOperation.status ?: return null
        val metronomeStatus = operationStatus.asMetronomeStatus() ?: return null

        if (metronomeStatus != MetronomeStatus.SUCCESS) return metronomeStatus

        // If the download list has no entry for this task, statuses is null and isDownloading is
        // false.
        val statuses = downloadState.find { status -> status.taskId == task.taskId }
            ?.tracksDownloadStates
            ?.filter { trackDownloadState -> trackDownloadState.trackType == TrackType.Metronome }
            ?.map { trackDownloadState -> trackDownloadState.status }
        val isDownloading = statuses?.any { status ->
            status == DownloadStatus.PENDING || status == DownloadStatus.RUNNING
        } ?: false

        // Downloading is checked before caching: a metronome track in RUNNING gives DOWNLOADING
        // even when its files are cached.
        return when {
            isDownloading -> MetronomeStatus.DOWNLOADING
            hasAllTracksCached() -> metronomeStatus
            else -> MetronomeStatus.DOWNLOADABLE
        }
    }

    private suspend fun getShouldBlockMetronome(
        task: PlayableTask,
        isPastLimit: Boolean
    ): Boolean {
        val hasAccessToMixerPremiumContent = getHasAccessToMixerPremiumContentInteractor.invoke(task)
        // The metronome track counts as long when it is missing or lasts more than 61000 ms
        val metronomeTrack = task.tracks.firstOrNull { it is MetronomeTrack }
        val hasLongMetronomeTrack = metronomeTrack == null || metronomeTrack.duration > 61000L

        // With premium access, past the limit and a 45000 ms track gives false, while a 90000 ms
        // track gives true. Without access, the result equals isPastLimit.
        return if (hasAccessToMixerPremiumContent) isPastLimit && hasLongMetronomeTrack else isPastLimit
    }

    /**
     * Each new user or past-limit value recomputes blocking through getShouldBlockMetronome.
     */
    private suspend fun getShouldBlockMetronomeFlow(task: PlayableTask) = combine(
        (userRepository as UserRepositoryImpl).getCurrentUserAsFlow(),
        getIsPlaybackPastFreeContentLimitInteractor()
    ) { user, isPastLimit ->
        getShouldBlockMetronome(task, isPastLimit)
    }

    private suspend fun hasAllTracksCached(): Boolean {
        if (allTracksCached) return true
        val metronome = getCurrentTaskMetronomeInteractor.getMetronome() ?: return false
        // A null or empty track list counts as not cached; without this check, all() on an empty
        // list would return true.
        val metronomeTracks = metronome.tracks?.takeIf { tracks -> tracks.isNotEmpty() } ?: return false
        val allCached = metronomeTracks.all { track -> track.file != null }
        // Once all tracks are found cached, later calls for a task's flow report them as cached
        allTracksCached = allCached
        // Each call returns the real result until the tracks are found cached; later calls skip the check.
        return allCached
    }
}
