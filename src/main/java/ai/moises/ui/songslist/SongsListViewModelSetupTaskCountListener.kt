package ai.moises.ui.songslist

import ai.moises.data.repository.taskrepository.TaskRepositoryImpl

private suspend fun SongsListViewModel.setupTaskCountListenerBody() {
    // Failures fetching the count are caught, so this does not throw.
    runCatching {
        (taskRepository as TaskRepositoryImpl).getTasksCount()
    }
}
