/*
 * Keeps at most one coroutine observing network state, replacing it with an observer of the new
 * data source each time invoke is called.
 */
package ai.moises.ui.playlist.addsongtoplaylist

import ai.moises.data.repository.taskrepository.TaskPagedDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class NetworkStateJobLambda(val scope: CoroutineScope, val viewModel: AddSongToPlaylistViewModel) {
    /**
     * Observer of the latest data source; null before the first invoke.
     */
    private var networkStateJob: Job? = null

    suspend fun invoke(taskPagedDataSource: TaskPagedDataSource) {
        // Stop observing the network state of the previous data source
        networkStateJob?.cancel(null)
        networkStateJob = scope.launch(viewModel.dispatcher) {
            NetworkStateCollectLambda(taskPagedDataSource, viewModel).invoke(this)
        }
    }
}
