package ai.moises.ui.songslist

import kotlinx.coroutines.cancel

internal fun SongsListViewModel.setupTasksList() {
    taskDataUpdate.watchers.clear()
    taskDataUpdate.tasksState.value = listOf()
    // Coroutines launched in this scope afterwards are cancelled immediately.
    taskDataUpdate.scope.cancel()
}
