package ai.moises.ui.songslist

import kotlinx.coroutines.flow.collectLatest

internal suspend fun SongsListViewModel.setupTaskDownloads() {
    // A null download flow skips collection and the function returns at once.
    taskListInteractor.downloadedTasks?.collectLatest { downloads ->
        downloadsMutableLiveData.postValue(downloads)
    }
}
