package ai.moises.ui.songslist

internal suspend fun SongsListViewModel.currentPlayableTaskListener() {
    // Never returns while the flow is active; each emission replaces the LiveData value (posted: this
    // runs on the view model's background dispatcher).
    taskListInteractor.playableTasks.collect {
        currentPlayableTaskMutableLiveData.postValue(it)
    }
}
