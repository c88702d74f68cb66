/*
 * Handles an add-to-playlist request for a task by opening one of two dialogs on the host
 * activity's fragment manager. The view model's page size decides which dialog opens.
 */
package ai.moises.ui.searchtask

import ai.moises.analytics.PlaylistEvent
import ai.moises.data.model.Task
import ai.moises.graphql.generated.selections.constants.tEgSyj
import ai.moises.ui.playlist.addtoplaylist.AddTaskToPlaylistFragment
import ai.moises.ui.playlist.createplaylist.CreatePlaylistDialogFragment
import androidx.core.os.bundleOf

internal class AddToPlaylistResultAction(
    private val searchFragment: SearchFragment
) : Function1<Task, Unit> {
    override fun invoke(it: Task) {
        // Nothing happens when the fragment has no activity, because there is then no fragment
        // manager to show a dialog on.
        searchFragment.activity?.supportFragmentManager?.let { fm ->
            if (searchFragment.viewModel.pageSize == 0) {
                val createPlaylistFragment = CreatePlaylistDialogFragment()
                createPlaylistFragment.arguments = bundleOf("task" to it, "SOURCE" to PlaylistEvent.PlaylistSource.Library)
                createPlaylistFragment.show(fm, "ai.moises.ui.playlist.createplaylist.CreatePlaylistDialogFragment")
            } else {
                val addToPlaylistFragment = AddTaskToPlaylistFragment()
                addToPlaylistFragment.arguments = bundleOf(tEgSyj.PxPBlSfZzTOfQXR to it, "SOURCE" to PlaylistEvent.PlaylistSource.Library)
                addToPlaylistFragment.show(fm, "ai.moises.ui.playlist.addtoplaylist")
            }
        }
    }
}
