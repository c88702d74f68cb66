package ai.moises.ui.playlist.playlist

import ai.moises.download.TaskDownloadState

/**
 * Selects the task held by the view model when its id is equal to
 * [TaskDownloadState.taskId] of the finished download.
 */
internal class CheckFinishedDownloadsAction(
    private val fragment: PlaylistFragment,
    private val taskState: TaskDownloadState,
) : () -> Unit {

    override fun invoke() {
        // Does nothing when no list state is held or its id differs from the finished download's.
        fragment.viewModel.songsListState
            ?.takeIf { it.id == taskState.taskId }
            ?.let { fragment.selectTask(it) }
    }

}
