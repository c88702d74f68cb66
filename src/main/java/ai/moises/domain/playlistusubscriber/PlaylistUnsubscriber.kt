package ai.moises.domain.playlistusubscriber

import ai.moises.data.repository.playlistrepository.PlaylistRepositoryContract
import ai.moises.data.repository.playlistrepository.PlaylistRepositoryImpl
import ai.moises.domain.interactor.getisplaylistavailableinteractor.GetIsPlaylistAvailableInteractor
import ai.moises.domain.interactor.getplaylistfirsttaskspageinteractor.GetPlaylistFirstTasksPageInteractor
import ai.moises.domain.interactor.taskoffloadinteractor.TaskOffloadInteractorImpl
import ai.moises.utils.ConnectivityError
import ai.moises.utils.ConnectivityMonitor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

/**
 * Handles unsubscription from playlists.
 *
 * This class manages the process of unsubscribing from playlists, including
 * checking connectivity, sending unsubscribe requests, and offloading playlist songs.
 */
public class PlaylistUnsubscriber(
    private val dispatcher: CoroutineDispatcher,
    private val playlistRepository: PlaylistRepositoryContract,
    private val taskOffloadInteractor: TaskOffloadInteractorImpl,
    private val getPlaylistFirstTasksPageInteractor: GetPlaylistFirstTasksPageInteractor,
    private val getIsPlaylistAvailableInteractor: GetIsPlaylistAvailableInteractor,
) {
    private val scope = CoroutineScope(dispatcher + SupervisorJob())
    internal val state: MutableStateFlow<PlaylistSubscriptionState> =
        MutableStateFlow(PlaylistSubscriptionIdle.INSTANCE)

    /** The states of one playlist's unsubscription; other playlists' states arrive as idle. */
    fun getUnsubscriptionState(playlistId: String): Flow<PlaylistSubscriptionState> =
        flow { state.collect(PlaylistStateFilter(this, playlistId)) }

    /** The id of each playlist whose unsubscription succeeded. */
    val unsubscribedPlaylists: Flow<String> = state.filterIsInstance<Success>().map { it.playlistId }

    /**
     * Offload failures are swallowed here, so they never block the unsubscribe request. Only the
     * first page of tasks is offloaded.
     */
    private suspend fun offloadPlaylistSongs(playlistId: String) {
        runCatching {
            val firstPage = getPlaylistFirstTasksPageInteractor.invoke(
                playlistId = playlistId,
            ).firstOrNull()
            // A null first page (the flow ended without emitting) or an empty one skips
            // offloading.
            if (!firstPage.isNullOrEmpty()) {
                // Tasks without an id are dropped rather than passed to offloadTask.
                val taskIds = firstPage.mapNotNull { it.id }.toTypedArray()
                taskOffloadInteractor.offloadTask(*taskIds)
            }
        }
    }

    @Throws(ConnectivityError::class)
    public fun unsubscribeFromPlaylist(playlistId: String) {
        // Ensures ConnectivityMonitor is initialized before the check
        ConnectivityMonitor.connectivityStateFlow
        // This check runs before launching, so callers get ConnectivityError thrown directly
        // instead of a Fail state.
        if (!ConnectivityMonitor.isConnected()) {
            throw ConnectivityError()
        }
        var ownState: PlaylistSubscriptionState? = null
        scope.launch(dispatcher) {
            runCatching {
                state.value = InProgress(
                    playlistId = playlistId,
                ).also { ownState = it }
                // When the playlist is unavailable, no request is sent, yet the state still
                // becomes Success.
                if (getIsPlaylistAvailableInteractor.invoke(playlistId)) {
                    offloadPlaylistSongs(playlistId)
                    (playlistRepository as PlaylistRepositoryImpl).remoteDataSource.api.unsubscribePlaylist(playlistId)
                }
            }
                .onSuccess {
                    state.value = Success(
                        playlistId = playlistId,
                    ).also { ownState = it }
                }
                .onFailure {
                    // Fail carries errors from the availability check or the unsubscribe call.
                    // Offload errors never reach this point.
                    state.value = Fail(
                        playlistId = playlistId,
                        exception = it,
                    ).also { ownState = it }
                }
            // Small delay to ensure that a success or failure response is emitted before resetting the state to idle
            // as only terminal calls would be emitted on the flow otherwise
            delay(200)
        }.invokeOnCompletion {
            // This runs whether the job completes, fails or is cancelled; the state goes back to
            // idle only if it still holds the last state this launch set.
            ownState?.let { state.compareAndSet(it, PlaylistSubscriptionIdle.INSTANCE) }
        }
    }
}
