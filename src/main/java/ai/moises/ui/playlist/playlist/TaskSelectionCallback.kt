/*
 * Opens the mixer for a tapped task only when it matches the pending songs-list state held by the
 * view model and playlist data is loaded.
 */
package ai.moises.ui.playlist.playlist

import ai.moises.analytics.MixerEvent
import ai.moises.analytics.MixerEvent.MediaInteractedEvent.MixerSource
import ai.moises.domain.model.PlayableTask
import ai.moises.ui.mixerhost.MixerHostOpeningSource

internal class TaskSelectionCallback(private val fragment: PlaylistFragment) : (PlayableTask) -> Unit {
    override fun invoke(playableTask: PlayableTask) {
        fragment.viewModel.songsListState?.let { state ->
            // Compare by playlist task id when there is one, otherwise by task id
            val playlistTaskId = state.playlistTaskId
            // A state with a playlist task id is matched only against the task's playlist task id,
            // even if the plain task ids are equal.
            val isSameTask = if (playlistTaskId != null) {
                playlistTaskId == playableTask.playlistTaskId
            } else {
                state.id == playableTask.taskId
            }
            if (isSameTask) {
                fragment.viewModel.playlistTracker.isSelected = true
                // Clearing the pending state means later selections do nothing until a new state
                // is set.
                fragment.viewModel.songsListState = null

                fragment.viewModel.playlistData.value?.let {
                    fragment.mainActivity?.openMixer(
                        playableTask = playableTask,
                        source = MixerSource.Playlist(it.id),
                        mixerHostOpeningSource = MixerHostOpeningSource.Playlist
                    )
                }
            }
        }
    }
}
