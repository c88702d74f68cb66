package ai.moises.ui.songslist

private suspend fun SongsListViewModel.setupGlobalPlaylistBody() {
    // Collects indefinitely; each emitted playlist set replaces the LiveData value.
    allPlaylistsProvider.getPlaylists().collect { newGlobalPlaylist ->
        globalPlaylistMutableLiveData.value = newGlobalPlaylist
    }
}
