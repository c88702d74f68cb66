package ai.moises.ui.songslist

private suspend fun SongsListViewModel.refreshPlaylistsBody(withStateUpdate: Boolean) {
    // Passes the flag through unchanged to refreshPlaylistInteractor.
    refreshPlaylistInteractor.V(withStateUpdate)
}
