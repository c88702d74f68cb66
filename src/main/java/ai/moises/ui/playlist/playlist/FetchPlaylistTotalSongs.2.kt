package ai.moises.ui.playlist.playlist

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

internal suspend fun PlaylistViewModel.fetchPlaylistTotalSongs(
    playlistId: String,
) {
    // The collection runs until the coroutine is cancelled, and each emitted total replaces
    // totalAllSongs.
    playlistRepository.observeTotalSongs(playlistId).collectLatest { total ->
        uiState.update { it.copy(totalAllSongs = total) }
    }
}
