/*
 * Asks the view model to delete the song behind the given task. A task without an id is ignored.
 */
package ai.moises.ui.searchtask

import ai.moises.data.model.Task

internal class DeleteSongResultAction(
    private val searchFragment: SearchFragment
) : Function1<Task, Unit> {
    override fun invoke(it: Task) {
        it.taskId?.let { taskId ->
            searchFragment.viewModel.deleteSong(taskId)
        }
    }
}
