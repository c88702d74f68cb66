/*
 * Stores the task id in the view model's searchQuery, then passes it to the offload interactor's
 * offloadTask. A task without an id is skipped.
 */
package ai.moises.ui.searchtask

import ai.moises.data.model.Task

internal class OffloadFromDeviceResultAction(
    private val searchFragment: SearchFragment
) : Function1<Task, Unit> {
    override fun invoke(it: Task) {
        it.taskId?.let { taskId ->
            val viewModel = searchFragment.viewModel
            viewModel.searchQuery = taskId
            viewModel.taskOffloadInteractor.offloadTask(taskId)
        }
    }
}
