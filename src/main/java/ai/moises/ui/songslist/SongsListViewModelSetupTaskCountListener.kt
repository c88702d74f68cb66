/*
 * Asks the task repository for the task count, ignoring the result and any failure.
 */
package ai.moises.ui.songslist

import ai.moises.data.repository.taskrepository.TaskRepositoryImpl

internal suspend fun SongsListViewModel.setupTaskCountListener() {
    runCatching {
        (taskRepository as TaskRepositoryImpl).getTasksCount()
    }
}
