package ai.moises.ui.songslist

private suspend fun SongsListViewModel.currentPlayableTaskListenerBody() {
    // Never returns while the flow is active; each emission replaces the LiveData value.
    taskListInteractor.currentPlayableTask.collect {
        currentPlayableTaskMutableLiveData.value = it
    }
}
