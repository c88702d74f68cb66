package ai.moises.ui.songslist

import kotlinx.coroutines.flow.collectLatest

private suspend fun SongsListViewModel.setupTaskDownloadsBody() {
    // A null taskPaginationHandler skips collection and the function returns at once.
    taskListInteractor.taskPaginationHandler?.collectLatest { downloads ->
        playlistsMutableLiveData.value = downloads
    }
}
