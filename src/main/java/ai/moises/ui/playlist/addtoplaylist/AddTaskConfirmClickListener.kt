package ai.moises.ui.playlist.addtoplaylist

import ai.moises.data.model.Task
import ai.moises.domain.model.Playlist
import ai.moises.scalaui.component.dialog.builder.ScalaUIDialogFragmentBuilder
import ai.moises.ui.playlist.addtoplaylist.AddTaskToPlaylistFragment.Companion.addTaskToPlaylist
import android.view.View

/**
 * Confirms adding a task to a playlist that already holds it: closes the dialog, then adds.
 */
class AddTaskConfirmClickListener(
    view: View,
    private val fragment: AddTaskToPlaylistFragment,
    private val task: Task,
    private val playlist: Playlist,
    private val dialog: ScalaUIDialogFragmentBuilder,
) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismissDialog()
        fragment.addTaskToPlaylist(task, playlist)
    }
}
