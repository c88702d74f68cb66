/*
 * Handles clicks on task rows in the playlist list. A secondary click opens
 * PlaylistTaskMoreOptionsFragment with the task and the loaded playlist. A primary click opens the
 * task when it is downloading or succeeded, and otherwise shows a status tooltip above that task's
 * row.
 */
package ai.moises.ui.playlist.playlist

import ai.moises.data.model.TaskStatus
import ai.moises.extension.getChildFragmentManagerOrNull
import ai.moises.ui.home.adapters.TaskViewHolder
import ai.moises.ui.home.adapters.TasksAdapterBase
import ai.moises.ui.playlist.playlisttaskmoreoptions.PlaylistTaskMoreOptionsFragment
import ai.moises.ui.songslist.TaskItem
import androidx.core.os.bundleOf

class PlaylistTaskListener(
    val fragment: PlaylistFragment
) : TasksAdapterBase() {
    override fun onTaskSecondaryClick(taskItem: TaskItem) {
        fragment.getChildFragmentManagerOrNull()?.run {
            fragment.viewModel.playlistData.value?.let { playlist ->
                if (findFragmentByTag("ai.moises.ui.playlist.playlistaddsongoptions.PlaylistAddOptionFragment") == null) {
                    PlaylistTaskMoreOptionsFragment().apply {
                        arguments = bundleOf(
                            Pair("task", taskItem.task),
                            Pair("playlist", playlist)
                        )
                    }.show(
                        this, "ai.moises.ui.playlist.playlistaddsongoptions.PlaylistAddOptionFragment"
                    )
                }
            }
        }
    }

    override fun onTaskPrimaryClick(taskItem: TaskItem) {
        when (taskItem.status) {
            // Downloading and successful tasks are opened and skip the tooltip path.
            TaskStatus.DOWNLOADING, TaskStatus.SUCCESS -> return fragment.openTask(taskItem)
            else -> {}
        }

        // A task with no status gets no tooltip.
        val taskStatus = taskItem.status ?: return
        // No upload adapter, or no index for the item, also ends here.
        val position = fragment.uploadTaskAdapter?.findItemIndex(taskItem) ?: return

        if (position <= -1) {
            return
        } else {
            // The row sits one position after its index in uploadTaskAdapter: index 2 maps to
            // position 3, which needs itemCount of at least 4.
            if ((position + 1) >= (fragment.viewBinding.playlistTracksRecyclerView.adapter?.itemCount ?: 0)) {
                return
            } else {
                with(fragment.viewBinding.playlistTracksRecyclerView) {
                    // findViewHolderForAdapterPosition yields null for rows not laid out, so only
                    // a visible TaskViewHolder gets the tooltip.
                    val viewHolder = findViewHolderForAdapterPosition(position + 1) as? TaskViewHolder ?: return
                    fragment.statusTipBalloon?.showStatusTooltip(viewHolder.itemView, taskStatus)
                }
            }
        }
    }
}
