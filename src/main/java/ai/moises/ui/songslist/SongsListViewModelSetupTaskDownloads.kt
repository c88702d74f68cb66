package ai.moises.ui.songslist

import kotlinx.coroutines.flow.collectLatest

internal suspend fun SongsListViewModel.setupTaskDownloads() {
    // A null taskPaginationHandler skips collection and the function returns at once.
    taskListInteractor.taskPaginationHandler?.collectLatest { downloads ->
        playlistsMutableLiveData.value = downloads
    }
}
