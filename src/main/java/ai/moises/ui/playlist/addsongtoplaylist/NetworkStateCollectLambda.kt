/*
 * Forwards each session state emitted by one paged data source's pageStateView flow to the view
 * model's networkState, until the collecting coroutine is cancelled.
 */
package ai.moises.ui.playlist.addsongtoplaylist

import ai.moises.data.repository.taskrepository.TaskPagedDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class NetworkStateCollectLambda(val taskPagedDataSource: TaskPagedDataSource, val viewModel: AddSongToPlaylistViewModel) {
    suspend fun invoke(scope: CoroutineScope) {
        val updateLambda = NetworkStateUpdateLambda(viewModel)
        taskPagedDataSource.pageStateView.collectLatest { updateLambda.invoke(it) }
    }
}
