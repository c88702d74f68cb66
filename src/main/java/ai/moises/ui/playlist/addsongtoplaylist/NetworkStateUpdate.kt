/*
 * Follows the data sources the factory creates, skipping nulls, and passes each new one to a
 * single NetworkStateJobLambda, so network state follows the newest source.
 */
package ai.moises.ui.playlist.addsongtoplaylist

import ai.moises.data.repository.taskrepository.TaskPagedDataSourceFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn

internal class NetworkStateUpdate(val taskPagedDataSourceFactory: TaskPagedDataSourceFactory, val viewModel: AddSongToPlaylistViewModel) {
    suspend fun invoke(scope: CoroutineScope) {
        val jobLambda = NetworkStateJobLambda(scope, viewModel)
        // The suspending stateIn waits for the first non-null source and then keeps the latest one
        // in the given scope.
        val dataSources = taskPagedDataSourceFactory.pageStateView.mapNotNull { it }.stateIn(scope)
        dataSources.collectLatest { jobLambda.invoke(it) }
    }
}
