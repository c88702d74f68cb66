/*
 * Reacts to download-state updates by looking for a successful download of the task held in the
 * view model's songs-list state. It then runs the action built for that download only if the
 * playlist is the current navigation destination, has no child fragments and is added. The
 * activity's fragment manager must also report no matching fragment. A null list or no successful
 * match does nothing.
 */
package ai.moises.ui.playlist.playlist

import ai.moises.R
import ai.moises.download.DownloadStatus
import ai.moises.download.TaskDownloadState
import ai.moises.extension.getChildFragmentManagerOrNull
import ai.moises.extension.hasMatchingFragmentWithDefault
import androidx.navigation.fragment.findNavController

internal class TasksDownloadObserver(private val fragment: PlaylistFragment) : (List<TaskDownloadState>?) -> Unit {
    override fun invoke(tasksDownloadState: List<TaskDownloadState>?) {
        tasksDownloadState?.let {
            val successfulTaskDownloadState = it
                .firstOrNull { taskDownloadState ->
                    taskDownloadState.taskId == fragment.viewModel.songsListState?.id &&
                        taskDownloadState.status == DownloadStatus.SUCCESS
                }

            successfulTaskDownloadState?.let { taskDownloadState ->
                val finishedDownloadAction = finishedDownloadAction(fragment, taskDownloadState)

                with(fragment) {
                    // Run the action only while the playlist screen is displayed without child fragments on top.
                    if (fragment.findNavController().currentDestination?.id == R.id.playlistFragment &&
                        fragment.getChildFragmentManagerOrNull()?.fragments?.isEmpty() == true &&
                        isAdded
                    ) {
                        // A missing main activity fails the check, so the action is skipped.
                        val supportFragmentManager = fragment.mainActivity?.supportFragmentManager
                        if (supportFragmentManager != null &&
                            !supportFragmentManager.hasMatchingFragmentWithDefault()
                        ) {
                            finishedDownloadAction()
                        }
                    }
                }
            }
        }
    }
}
