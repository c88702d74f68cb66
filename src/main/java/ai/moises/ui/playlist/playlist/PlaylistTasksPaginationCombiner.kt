/*
 * Combines the task list, the IDs pending deletion and the playlist's uploads into one stream of
 * task list and uploads pairs, which PlaylistEventCollector consumes. On each emission it drops
 * tasks whose playlistTaskId is pending deletion, unless the repository's reordering state is
 * StoppedSession, in which case the list is null. When the list holds any task whose isOwner is
 * false, each owned task with SUCCESS status gets a string resource appended to its description.
 */
package ai.moises.ui.playlist.playlist

import ai.moises.R
import ai.moises.data.StoppedSession
import ai.moises.data.model.TaskStatus
import ai.moises.ui.playlist.createplaylist.strings.StringConstants
import ai.moises.ui.songslist.TaskItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf

internal class PlaylistTasksPaginationCombiner(
    private val viewModel: PlaylistViewModel,
    private val playlistId: String,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // Without collectorJob the empty flow emits nothing, so combine never produces a value.
        val tasksFlow = viewModel.collectorJob ?: flowOf<List<TaskItem>>()
        val pendingForDeletionTaskIdsFlow = viewModel.emptyListState
        val uploadsFlow = viewModel.getUploadsState(playlistId)

        combine(tasksFlow, pendingForDeletionTaskIdsFlow, uploadsFlow) { tasks, pendingForDeletionTaskIds, uploads ->
            val isReordering = viewModel.playlistRepository.isReordering().value
            val tasksForListing = if (isReordering != StoppedSession) {
                tasks.filterNot { task -> pendingForDeletionTaskIds.contains(task.playlistTaskId) }
            } else {
                null
            }

            val updatedTasks =
                if (tasksForListing?.any { it.isOwner.not() } == true) {
                    tasksForListing.map { task ->
                        if (task.status == TaskStatus.SUCCESS && task.isOwner) {
                            val strippedLabel =
                                viewModel.resourcesProvider.getString(R.string.asteroids_description)
                                    .replace(StringConstants.REMOVABLE_TEXT, "")
                            // Example: a description "Song" becomes "Song  •  " followed by the
                            // stripped label.
                            val desc = "${task.description}  \u2022  $strippedLabel"

                            task.copy(description = desc)
                        } else {
                            task
                        }
                    }
                } else {
                    tasksForListing
                }

            updatedTasks to uploads
        }.collect(
            PlaylistEventCollector(viewModel, 4)
        )
    }
}
