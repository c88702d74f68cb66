package ai.moises.ui.playlist.addsongtoplaylist

class TaskListUpdateLambda(val viewModel: AddSongToPlaylistViewModel) {
    suspend fun invoke(pagedList: l5.l) {
        // Publishes each new paged list as the view model's task list.
        viewModel.taskList.i(pagedList)
    }
}
