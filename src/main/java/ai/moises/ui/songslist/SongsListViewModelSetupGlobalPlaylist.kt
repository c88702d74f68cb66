/*
 * Posts each playlist list from the provider to LiveData for as long as collection runs.
 */
package ai.moises.ui.songslist

internal suspend fun SongsListViewModel.setupGlobalPlaylist() {
    allPlaylistsProvider.getPlaylists().collect { newGlobalPlaylist ->
        globalPlaylistMutableLiveData.postValue(newGlobalPlaylist)
    }
}
