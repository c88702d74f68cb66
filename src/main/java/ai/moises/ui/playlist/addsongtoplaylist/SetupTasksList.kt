/*
 * Builds the paged task data source factory with pending-or-completed filters and no query, then
 * starts two view-model-scoped coroutines: one mirrors network state and the other publishes paged
 * song lists.
 */
package ai.moises.ui.playlist.addsongtoplaylist

import ai.moises.data.datamapper.ModelMapper
import ai.moises.data.model.OperationStatusFilter
import ai.moises.data.repository.taskrepository.TaskPagedDataSourceFactory
import ai.moises.data.repository.taskrepository.TaskRepositoryImpl
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SetupTasksList(val viewModel: AddSongToPlaylistViewModel) {
    suspend fun invoke(scope: CoroutineScope) {
        val statusFilters = ModelMapper.OperationStatusFilterMapper.map(null, OperationStatusFilter.PendingOrCompleted) as List<String>
        // Throws ClassCastException if taskRepository is not a TaskRepositoryImpl.
        val repository = viewModel.taskRepository as TaskRepositoryImpl
        val factory = TaskPagedDataSourceFactory(repository, null, null, statusFilters)
        viewModel.viewModelScope.launch(viewModel.dispatcher) { NetworkStateUpdate(factory, viewModel).invoke(this) }
        viewModel.viewModelScope.launch(viewModel.dispatcher) { TaskListUpdate(factory, viewModel).invoke(this) }
        // Searches read taskRepo, so any search made before this assignment is dropped.
        viewModel.taskRepo = factory
    }
}
