package ai.moises.ui.joinplaylist

import ai.moises.analytics.AnalyticsUtils
import ai.moises.data.repository.playlistrepository.PlaylistRepositoryImpl
import ai.moises.utils.ConnectivityError
import ai.moises.utils.ConnectivityMonitor
import ai.moises.utils.PermissionHelper
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun JoinPlaylistViewModel.joinPlaylist() {
    try {
        val connectivityState = ConnectivityMonitor.connectivityStateFlow
        // Connectivity is checked before Loading is set, so an offline attempt goes straight to
        // the error state.
        if (!PermissionHelper.isNetworkAvailable()) {
            throw ConnectivityError()
        }
        val playlistId = playlist?.id ?: return
        setJoinState(JoinPlaylistState.Loading)
        (playlistRepository as PlaylistRepositoryImpl).remoteDataSource.joinPlaylist(playlistId)
        // Refreshing after joining is best effort; its failures are ignored
        runCatching {
            refreshSetlistInteractor.invoke(playlistId)
            refreshPlaylistInteractor.invoke(false)
        }
        setJoinState(JoinPlaylistState.Success)
    } catch (e: Exception) {
        // Cancellation propagates; every other caught exception, including ConnectivityError
        // and join request failures, is recorded and then exposed as Failed.
        if (e is CancellationException) throw e
        AnalyticsUtils.logThrowable("getInstance(...)", e)
        setJoinState(Failed(e))
    }
}
