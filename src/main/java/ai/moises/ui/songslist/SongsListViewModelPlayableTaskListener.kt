package ai.moises.ui.songslist

internal suspend fun SongsListViewModel.currentPlayableTaskListener() {
    // Never returns while the flow is active; each emission replaces the LiveData value.
    taskListInteractor.playableTasks.collect {
        currentPlayableTaskMutableLiveData.value = it
    }
}
