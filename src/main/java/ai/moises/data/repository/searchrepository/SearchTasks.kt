/*
 * Runs a remote task search for a term and reports progress through a shared state flow:
 * StoppedSession before the request, PausedSession once the result flow is returned, and
 * DataFailed on any exception. Failures never propagate, so the caller always gets a flow: either
 * the remote one or one that emits a single empty list.
 */
package ai.moises.data.repository.searchrepository

import ai.moises.analytics.AnalyticsUtils
import ai.moises.data.DataFailed
import ai.moises.data.PausedSession
import ai.moises.data.StoppedSession
import ai.moises.exception.LostConnectionException
import ai.moises.exception.NoResultsException
import ai.moises.utils.ConnectivityError
import ai.moises.utils.ConnectivityMonitor
import ai.moises.utils.PermissionHelper
import java.net.UnknownHostException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

internal suspend fun searchTasks(
    searchRemoteDataSource: SearchRemoteDataSource,
    recentSearchesState: MutableStateFlow<Any>,
    term: String,
): Flow<*> {
    try {
        ConnectivityMonitor.connectivityStateFlow
        if (!PermissionHelper.isNetworkAvailable()) {
            // This is thrown inside the try, so it lands in the catch below and ends as DataFailed
            // rather than reaching the caller.
            throw ConnectivityError()
        }
        recentSearchesState.value = StoppedSession.instance
        return searchRemoteDataSource.searchTracks(term).also { recentSearchesState.value = PausedSession.instance }
    } catch (exception: Exception) {
        var thrownException = exception
        // Network errors become LostConnectionException only when the device reports no network at
        // catch time.
        if (thrownException is HttpException || thrownException is UnknownHostException) {
            ConnectivityMonitor.connectivityStateFlow
            if (PermissionHelper.isNetworkAvailable()) {
                thrownException = exception
            } else {
                thrownException = LostConnectionException()
            }
        }
        if (thrownException !is LostConnectionException && thrownException !is NoResultsException) {
            AnalyticsUtils.logThrowable("getInstance(...)", exception)
        }
        recentSearchesState.value = DataFailed(thrownException)
        return flow { emit(emptyList<Any>()) }
    }
}
