/*
 * Adds a playlist id to the task's playlist ids and saves the list only through the local task
 * service.
 */
package ai.moises.ui.playlist.addtoplaylist

import ai.moises.data.repository.taskrepository.TaskRepositoryImpl
import ai.moises.data.service.local.task.TaskLocalServiceImpl

internal suspend fun AddTaskToPlaylistViewModel.addTaskToPlaylistBlock(
    playlistId: String,
    taskId: String
) {
    // A null task or id list starts from an empty list, and an id already present is appended
    // again.
    val playlistsId = task?.playlistIds?.toMutableList() ?: mutableListOf()
    playlistsId.add(playlistId)
    ((taskRepository as TaskRepositoryImpl).localDataSource.service as TaskLocalServiceImpl).updateTaskPlayListLocally(
        taskId = taskId,
        playlistsId = playlistsId
    )
}
