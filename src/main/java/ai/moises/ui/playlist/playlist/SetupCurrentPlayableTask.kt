/*
 * Collects task events and routes added, removed and jobs-changed events to the matching
 * current-playable-task handlers.
 */
package ai.moises.ui.playlist.playlist

import ai.moises.analytics.PlaylistEvent

internal suspend fun PlaylistViewModel.setupCurrentPlayableTask() {
    // collect suspends while the flow is active, so code after this call waits until it ends.
    playlistTaskListInteractor.taskEvents.collect { event ->
        when (event) {
            is PlaylistEvent.TaskAdded -> addedCurrentPlayableTask(event.taskId)
            is PlaylistEvent.TaskRemoved -> removedCurrentPlayableTask(event.taskId)
            is PlaylistEvent.JobsChanged -> changeCurrentPlayableTask(event.jobs)
            else -> { // ignore other events
            }
        }
    }
}
