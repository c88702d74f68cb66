package ai.moises.ui.playlist.playlist

import kotlinx.coroutines.flow.update

internal suspend fun PlaylistViewModel.fetchPlaylistTotalSongs(totalSongs: Int) {
    // An atomic update that replaces only totalSongs and keeps every other field.
    uiState.update { uiState ->
        uiState.copy(
            totalSongs = totalSongs,
        )
    }
}
