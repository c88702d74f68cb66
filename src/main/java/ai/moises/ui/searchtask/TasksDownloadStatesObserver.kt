/*
 * Waits until every download status is terminal, then, during a search, fetches tracks for the
 * task whose download succeeded last in list order. The task comes from selectedSong when the ids
 * match, and otherwise from the search engine's task source.
 */
package ai.moises.ui.searchtask

import ai.moises.download.DownloadStatus
import ai.moises.download.TaskDownloadState
import ai.moises.ui.songslist.TaskItem
import androidx.lifecycle.asLiveData

internal class TasksDownloadStatesObserver(
    private val fragment: SearchFragment,
) : (List<TaskDownloadState>) -> Unit {

    override fun invoke(taskDownloadStates: List<TaskDownloadState>) {
        // An empty list passes this check because all() holds for no elements, and no success is
        // then found below.
        if (!taskDownloadStates.all { it.status.isTerminal }) {
            // some downloads have not finished yet
            return
        }
        if (fragment.viewModel.isSearching) {
            val lastSuccessDownloadState =
                taskDownloadStates.lastOrNull { it.status == DownloadStatus.SUCCESS }
            // If no matching task is found, the call returns without fetching.
            if (lastSuccessDownloadState != null) {
                val task: TaskItem = fragment.viewModel.run {
                    (selectedSong?.takeIf {
                        it.id == lastSuccessDownloadState.taskId
                    }) ?: searchTasksEngine.taskSource.getTasks(searchTasksEngine.searchFilter).asLiveData()
                        .value.orEmpty()
                        .firstOrNull { it.id == lastSuccessDownloadState.taskId }
                }.let { it ?: return@invoke }

                // The fetch is skipped while isLoadingTracks is true, so repeated emissions do not
                // start another load.
                if (!fragment.isLoadingTracks()) {
                    fragment.fetchTaskTracks(task)
                }
            }
        }
    }
}
