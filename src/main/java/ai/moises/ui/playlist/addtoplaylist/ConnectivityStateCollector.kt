/*
 * Refreshes the view model's task from the task repository each time connectivity is reported
 * AVAILABLE. Any other state, a missing task or id, or an error thrown by the fetch leaves things
 * as they are.
 */
package ai.moises.ui.playlist.addtoplaylist

import ai.moises.data.repository.taskrepository.TaskMarker
import ai.moises.data.repository.taskrepository.TaskRepositoryImpl
import ai.moises.utils.ConnectivityState

import kotlinx.coroutines.flow.FlowCollector

class ConnectivityStateCollector(
    private val viewModel: AddTaskToPlaylistViewModel,
) : FlowCollector<ConnectivityState> {
    override suspend fun emit(value: ConnectivityState) = handleConnectivityState(value)

    private suspend fun handleConnectivityState(state: ConnectivityState) {
        if (state != ConnectivityState.AVAILABLE) return
        val task = viewModel.task ?: return
        val id = task.id ?: return
        try {
            val repository: TaskMarker = viewModel.taskRepository

            (repository as TaskRepositoryImpl).fetchTaskById(id)
        } catch (ex: Throwable) {
            // Failures while refreshing the task are ignored
        }
    }
}
