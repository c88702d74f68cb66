package ai.moises.ui.home

import ai.moises.data.model.PlaylistToDelete

/**
 * Uses the audio source count, or the playlist count when no audio source is selected.
 */
fun itemsToDeleteCount(
    selectedAudioSourcesToDelete: Set<String>,
    selectedPlaylistsToDelete: Set<PlaylistToDelete>
): Int =
    selectedAudioSourcesToDelete.size.takeIf { it > 0 }
        ?: selectedPlaylistsToDelete.size
