/*
 * Publishes whether the task library holds any tasks, first from a one-off count, then from every
 * emitted count.
 */
package ai.moises.ui.playlist.playlist

import ai.moises.data.DataFailed
import ai.moises.data.DataLoaded
import ai.moises.data.StoppedSession
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map

internal suspend fun PlaylistViewModel.fetchHasTaskOnLibrary() {
    try {
        // Observers see StoppedSession until the first count loads.
        userLiveData.value = StoppedSession
        // Failures of the initial count are ignored so the flow is still observed.
        runCatching {
            userLiveData.value = DataLoaded(taskRepository.getTasksCount() > 0)
        }
        runCatching {
            // A null count maps to false; collection suspends here until the coroutine is
            // cancelled.
            taskRepository.tasksCountAsFlow.map { (it ?: 0) > 0 }.collectLatest {
                userLiveData.value = DataLoaded(it)
            }
        }
    } catch (exception: Exception) {
        userLiveData.value = DataFailed(exception)
    }
}
