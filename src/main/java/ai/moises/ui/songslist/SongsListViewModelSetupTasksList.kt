package ai.moises.ui.songslist

import kotlinx.coroutines.cancelChildren

internal fun SongsListViewModel.setupTasksList() {
    taskDataUpdate.watchers.clear()
    taskDataUpdate.tasksState.value = listOf()
    // Stops the running watchers; the shared scope stays open for the watchers started afterwards.
    taskDataUpdate.scope.coroutineContext.cancelChildren()
}
