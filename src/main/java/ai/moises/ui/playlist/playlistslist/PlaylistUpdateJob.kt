package ai.moises.ui.playlist.playlistslist

import ai.moises.data.repository.playlistrepository.PlaylistRepositoryImpl
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

// Pairs the provided playlists with the repository's latest result state.
internal suspend fun PlaylistListViewModel.playlistUpdateJob() {
    // combine emits only once both flows have emitted, then on every emission from either. The
    // cast throws if the repository is another implementation.
    playlistsProvider.getPlaylists().combine(
        (playlistRepository as PlaylistRepositoryImpl).playlistsResultFlow,
        ::buildPlaylistsListState
    ).collectLatest { updatePlaylistsState(it) }
}
