/*
 * Offloads tracks in the background and reports progress through one shared state flow. Both entry
 * points launch on the given scope and dispatcher, set the state to uploading, offload through the
 * track repository, then clear matching recent searches when a current user id exists. Any
 * exception ends the run with UpdateFailed and is recorded to Crashlytics. Concurrent calls
 * overwrite the same flow.
 */
package ai.moises.domain.interactor.taskoffloadinteractor

import ai.moises.data.ItemUpdated
import ai.moises.data.UpdateFailed
import ai.moises.data.UploadPhase
import ai.moises.data.UploadState
import ai.moises.data.repository.searchrepository.SearchRepositoryImpl
import ai.moises.data.repository.trackrepository.TrackRepositoryImpl
import ai.moises.data.repository.userrepository.UserMarker
import ai.moises.data.repository.userrepository.UserRepositoryImpl
import ai.moises.download.TracksDownloadManagerImpl

import com.google.firebase.crashlytics.FirebaseCrashlytics

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class TaskOffloadInteractorImpl internal constructor(
    private val trackRepository: TrackRepositoryImpl,
    private val searchRepository: SearchRepositoryImpl,
    private val userRepository: UserMarker,
    private val tracksDownloadManager: TracksDownloadManagerImpl,
    private val scope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher,
) {

    /**
     * A StateFlow keeps only the latest value, so observers may miss fast successive ItemUpdated
     * values.
     */
    internal val stateFlow: MutableStateFlow<UploadState> = MutableStateFlow(UploadPhase.pending)

    fun offloadAllTasks() {
        scope.launch(dispatcher) {
            try {
                stateFlow.value = UploadPhase.uploading
                // If either cancel throws, nothing is offloaded and the state becomes
                // UpdateFailed.
                tracksDownloadManager.primaryTrackDownloader.cancelAllDownloads()
                tracksDownloadManager.secondaryTrackDownloader.cancelAllDownloads()
                trackRepository.offloadAllTask()
                // Done is set before the searches are cleared, so a failure there replaces done
                // with UpdateFailed.
                stateFlow.value = UploadPhase.done
                (userRepository as UserRepositoryImpl).getCurrentUserId()?.let {
                    searchRepository.removeAllRecentSearchedTasks(it)
                }
            } catch (e: Exception) {
                stateFlow.value = UpdateFailed(e)
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    fun offloadTask(vararg taskIds: String) {
        scope.launch(dispatcher) {
            try {
                (userRepository as UserRepositoryImpl).getCurrentUserId().let { userId ->
                    stateFlow.value = UploadPhase.uploading
                    // Ids run in order, and a failure stops the rest while earlier ones stay
                    // offloaded; with no ids the state stays uploading.
                    taskIds.forEach {
                        trackRepository.offloadTask(it)
                        stateFlow.value = ItemUpdated(it)
                        // A null user id skips only the search cleanup, not the offload.
                        userId?.let { _userId ->
                            searchRepository.removeRecentSearchedTask(_userId, it)
                        }
                    }
                }
            } catch (e: Exception) {
                stateFlow.value = UpdateFailed(e)
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

}
