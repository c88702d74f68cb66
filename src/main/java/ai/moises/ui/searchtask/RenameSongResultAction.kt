/*
 * Opens the edit-song dialog for a task on the activity's fragment manager and passes the task as
 * ARG_TASK.
 */
package ai.moises.ui.searchtask

import ai.moises.data.model.Task
import ai.moises.ui.editsong.EditSongFragment
import androidx.core.os.bundleOf

internal class RenameSongResultAction(
    private val searchFragment: SearchFragment
) : Function1<Task, Unit> {
    override fun invoke(it: Task) {
        searchFragment.activity?.supportFragmentManager?.let { fm ->
            fm.findFragmentByTag("ai.moises.ui.editsong.EditSongFragment") ?: run {
                val editSongFragment = EditSongFragment()
                editSongFragment.arguments = bundleOf("ARG_TASK" to it)
                editSongFragment.show(fm, "ai.moises.ui.editsong.EditSongFragment")
            }
        }
    }
}
