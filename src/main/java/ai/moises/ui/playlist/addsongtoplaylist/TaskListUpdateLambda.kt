/*
 * Posts each paged song list to the view model's tasks LiveData.
 */
package ai.moises.ui.playlist.addsongtoplaylist

class TaskListUpdateLambda(val viewModel: AddSongToPlaylistViewModel) {
    suspend fun invoke(pagedList: androidx.paging.PagedList<SongItem>) {
        viewModel.tasks.postValue(pagedList)
    }
}
