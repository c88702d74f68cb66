package ai.moises.ui.searchtask

import androidx.fragment.app.y_2

internal class OffloadWritePermissionAction(
    private val isGranted: Boolean,
    private val searchFragment: SearchFragment
) : Function1<y_2, Unit> {
    override fun invoke(it: y_2) {
        if (isGranted) {
            // The pending task id comes from searchQuery; if denied or null, nothing is offloaded.
            searchFragment.viewModel.searchQuery?.let { taskId ->
                val viewModel = searchFragment.viewModel
                viewModel.searchQuery = taskId
                viewModel.taskOffloadInteractor.offload(taskId)
            }
        }
    }
}
