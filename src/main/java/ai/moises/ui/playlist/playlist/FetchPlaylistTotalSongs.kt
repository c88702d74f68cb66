package ai.moises.ui.playlist.playlist

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

internal suspend fun PlaylistViewModel.fetchPlaylistTotalSongs(playlistId: String) {
    // The collection runs until the coroutine is cancelled. Each emitted total is an atomic update
    // that replaces only the song count and keeps every other field.
    playlistRepository.observeTotalSongs(playlistId).collectLatest { totalSongs ->
        uiState.update { uiState ->
            uiState.copy(
                songsCount = totalSongs,
            )
        }
    }
}
