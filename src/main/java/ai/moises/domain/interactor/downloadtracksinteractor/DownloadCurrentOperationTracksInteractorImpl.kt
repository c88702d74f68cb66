/*
 * Starts a background fetch of the playable tracks for a task's current separation and metronome
 * operations, skipping any operation that is already cached or whose download is running. invoke
 * launches on the given scope and dispatcher and collects tracks from operationTypeTracks for each
 * operation type. The validator it passes combines the cache checker with isOperationDownloading,
 * which reads the repository's current download states. The repository fetch runs only when tracks
 * remain and the network is available, and any failure is logged instead of rethrown.
 */
package ai.moises.domain.interactor.downloadtracksinteractor

import ai.moises.analytics.AnalyticsUtils
import ai.moises.data.model.OperationStatus
import ai.moises.data.model.Task
import ai.moises.data.model.TaskTrack
import ai.moises.data.model.isInProgress
import ai.moises.data.model.operations.MetronomeOperation
import ai.moises.data.model.operations.Operation
import ai.moises.data.model.operations.SeparateOperation
import ai.moises.data.repository.trackrepository.TrackRepositoryImpl
import ai.moises.domain.interactor.getisoperationcachedinteractor.OperationCachedChecker
import ai.moises.download.TaskDownloadState
import ai.moises.utils.ConnectivityMonitor
import ai.moises.utils.PermissionHelper
import ai.moises.domain.interactor.taskseparationtypeselected.GetTaskSeparationTypeSelectedInteractor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DownloadCurrentOperationTracksInteractorImpl internal constructor(
    private val coroutineScope: CoroutineScope,
    private val coroutineDispatcher: CoroutineDispatcher,
    private val trackRepository: TrackRepositoryImpl,
    private val getIsOperationCachedInteractor: OperationCachedChecker,
    private val getTaskSeparationTypeSelectedInteractor: GetTaskSeparationTypeSelectedInteractor
) {

    /**
     * Returns at once, so callers receive no result or error from the fetch.
     */
    fun invoke(task: Task) {
        coroutineScope.launch(coroutineDispatcher) {
            // get separate operation tracks if not cached and if not in the middle of download
            // get metronome operation tracks if not cached and if not in the middle of download
            // to check status of an operation we need to know the selected task separation type

            val taskId = task.id ?: return@launch

            // Separate tracks are added before metronome tracks; a type that yields null adds
            // nothing.
            val operationTracks = mutableListOf<TaskTrack>().apply {
                operationTypeTracks<SeparateOperation>(task) { taskId1: String, operation: SeparateOperation ->
                    !getIsOperationCachedInteractor.isOperationCached(operation) && !isOperationDownloading(taskId1, operation)
                }?.let { addAll(it) }
                operationTypeTracks<MetronomeOperation>(task) { taskId1: String, operation: MetronomeOperation ->
                    !getIsOperationCachedInteractor.isOperationCached(operation) && !isOperationDownloading(taskId1, operation)
                }?.let { addAll(it) }
            }

            // Empty when every operation of both types was absent, failed, in progress, cached or
            // already downloading.
            if (operationTracks.isEmpty()) return@launch

            val isConnected = ConnectivityMonitor.connectivityStateFlow
            if (!PermissionHelper.isNetworkAvailable()) return@launch

            try {
                // The collected tracks are copied into a new ArrayList before being passed on.
                trackRepository.fetchPlayableTracks(taskId, ArrayList(operationTracks), false, false)
            } catch (throwable: Throwable) {
                // A throwable from the repository call ends the coroutine after logging.
                AnalyticsUtils.logThrowable("getInstance(...)", throwable)
            }
        }
    }

    /**
     * Get the tracks of a given operation type if valid
     */
    private suspend inline fun <reified T : Operation> operationTypeTracks(
        task: Task,
        operationValidator: (taskId: String, operation: T) -> Boolean
    ): List<TaskTrack>? {
        val taskId = task.id ?: return null

        // A null selection keeps every separate operation, whatever its separation type.
        val typeSelected = getTaskSeparationTypeSelectedInteractor(taskId)

        val operations = task.operations
            .filter { operation ->
                if (typeSelected != null && operation is SeparateOperation) {
                    // Only separate operations are narrowed by the selected type; metronome
                    // operations always pass this filter.
                    operation.taskSeparationType == typeSelected
                } else {
                    true
                }
            }
            .filterIsInstance<T>()

        // get last non-failed instance of the operation with the given operation type and selected type
        val currentOperation = operations
            .findLast { operation ->
                operation.status != OperationStatus.Failed
            }

        // validate
        if (currentOperation == null) return null
        // An operation with no status is treated like one that is not ready.
        val status = currentOperation.status ?: return null
        if (status.isInProgress()) return null
        // The validator sees only the last non-failed operation, so an older completed one is
        // never considered instead.
        if (!operationValidator.invoke(taskId, currentOperation)) return null

        // Because T is reified, its class can be compared here; any other Operation subtype, or a
        // missing track list, gives an empty list.
        return when (T::class) {
            SeparateOperation::class -> (currentOperation as SeparateOperation).tracksList ?: emptyList()
            MetronomeOperation::class -> (currentOperation as MetronomeOperation).metronomeTracks ?: emptyList()
            else -> emptyList()
        }
    }

    /**
     * True only when a running download state has this task id and holds a track whose operation
     * id matches; with no flow or no current value it returns false.
     */
    private fun isOperationDownloading(taskId: String, operation: Operation): Boolean {
        val downloadsCurrentFlow = trackRepository.getDownloadFlow() ?: return false
        val availableDownloads: List<TaskDownloadState> =
            downloadsCurrentFlow.value
                ?: return false

        return availableDownloads
            .any { downloadState ->
                downloadState.taskId == taskId
                        && downloadState.tracksDownloadStates.any { track ->
                    track.operationId == operation.id
                }
                        && downloadState.status.isRunning
            }
    }
}
