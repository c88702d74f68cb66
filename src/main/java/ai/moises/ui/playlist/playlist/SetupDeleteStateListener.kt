/*
 * Mirrors the delete-state flow into the UI state by setting the deleting indicator, cancel flag
 * and error message for each state. Every branch sets all three fields, so values from an earlier
 * state never linger. On completion it also sends a playlist-deleted event.
 */
package ai.moises.ui.playlist.playlist

import ai.moises.analytics.PlaylistEvent
import kotlinx.coroutines.flow.update

internal suspend fun PlaylistViewModel.setupDeleteStateListener() {
    cyleNoInteractor.deleteState.collect { deleteState ->
        uiState.update { state ->
            when (deleteState) {
                CyleNoState.Idle -> state.copy(
                    showDeletingTask = false,
                    isDeleteCanceled = false,
                    deleteErrorRes = null,
                )

                // InProgress is the only state that shows the deleting indicator.
                CyleNoState.InProgress -> {
                    state.copy(
                        showDeletingTask = true,
                        isDeleteCanceled = false,
                        deleteErrorRes = null,
                    )
                }

                CyleNoState.Completed -> {
                    // Read before the event is built, so the event carries the playlist as it is
                    // at this point; it may be null.
                    val playlistDeleted = currentPlaylist
                    PlaylistViewModelUtil.sendEvent(this) {
                        PlaylistEvent.OnPlaylistDeleted(playlistDeleted)
                    }
                    state.copy(
                        showDeletingTask = false,
                        isDeleteCanceled = false,
                        deleteErrorRes = null,
                    )
                }

                // Cancelled is the only state that sets isDeleteCanceled.
                CyleNoState.Cancelled -> {
                    state.copy(
                        showDeletingTask = false,
                        isDeleteCanceled = true,
                        deleteErrorRes = null,
                    )
                }

                // Error is the only state that sets a message resource.
                CyleNoState.Error -> {
                    state.copy(
                        showDeletingTask = false,
                        isDeleteCanceled = false,
                        deleteErrorRes = ai.moises.R.string.playlist_error_deleting_message,
                    )
                }
            }
        }
    }
}
