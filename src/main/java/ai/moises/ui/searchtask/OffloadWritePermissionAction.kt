/*
 * Once write permission is granted, reads the task id kept in the view model's searchQuery and
 * passes it to the offload interactor's offload. The offload result action stores that id there.
 * If permission is denied or no id is stored, nothing happens.
 */
package ai.moises.ui.searchtask

import androidx.fragment.app.Fragment

internal class OffloadWritePermissionAction(
    private val isGranted: Boolean,
    private val searchFragment: SearchFragment
) : Function1<Fragment, Unit> {
    override fun invoke(it: Fragment) {
        if (isGranted) {
            searchFragment.viewModel.searchQuery?.let { taskId ->
                val viewModel = searchFragment.viewModel
                viewModel.searchQuery = taskId
                viewModel.taskOffloadInteractor.offload(taskId)
            }
        }
    }
}
