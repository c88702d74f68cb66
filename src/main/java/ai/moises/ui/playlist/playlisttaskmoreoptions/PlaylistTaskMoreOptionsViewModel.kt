/*
 * Backs a playlist task's options menu: it reports whether the selected task is cached, whether it
 * may be removed, and removes it from the playlist. Callers set task and playlist first, and each
 * method then runs in viewModelScope. Removal finds the task's position among the paginator's
 * loaded items and sends a PlaylistUpdates holding one RemovedPlaylistTask.
 */
package ai.moises.ui.playlist.playlisttaskmoreoptions

import ai.moises.data.model.Task
import ai.moises.data.model.TaskStatus
import ai.moises.data.pagination.DefaultPaginationHandler
import ai.moises.data.repository.playlistrepository.PlaylistRepositoryContract
import ai.moises.data.repository.playlistrepository.PlaylistRepositoryImpl
import ai.moises.domain.interactor.getistaskcachedinteractor.GetIsTaskCachedInteractor
import ai.moises.domain.interactor.gettaskstatusinteractor.GetTaskStatusInteractor
import ai.moises.domain.interactor.updateplaylistinteractor.UpdatePlaylistInteractor
import ai.moises.domain.model.Playlist
import ai.moises.extension.indexOfFirstOrNull

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import app.paywall.model.PlaylistUpdates
import app.paywall.model.RemovedPlaylistTask

class PlaylistTaskMoreOptionsViewModel internal constructor(
    val playlistRepository: PlaylistRepositoryContract,
    val getTaskStatusInteractor: GetTaskStatusInteractor,
    internal val getIsTaskCachedInteractor: GetIsTaskCachedInteractor,
    val updatePlaylistInteractor: UpdatePlaylistInteractor,
) : ViewModel() {
    val mutableIsTaskCached = MutableLiveData<Boolean>()
    val isTaskCached: LiveData<Boolean> = mutableIsTaskCached
    val mutableCanRemove = MutableLiveData<Boolean>()
    val canRemove: LiveData<Boolean> = mutableCanRemove

    /**
     * When this is null, getIsTaskCached posts false, removeFromPlaylist does nothing and
     * setupTaskStatus reports false.
     */
    var task: Task? = null
    var playlist: Playlist? = null

    /**
     * Updates the Cache status of a selected task.
     */
    fun getIsTaskCached() {
        viewModelScope.launch {
            // Starts false, so if the interactor throws, onFailure still posts false and observers
            // always get a value.
            var isTaskCached = false
            runCatching {
                task?.let { task ->
                    isTaskCached = getIsTaskCachedInteractor(task)
                }
                mutableIsTaskCached.postValue(isTaskCached)
            }.onFailure {
                mutableIsTaskCached.postValue(isTaskCached)
            }
        }
    }

    fun removeFromPlaylist() {
        viewModelScope.launch {
            val playlistId = playlist?.id ?: return@launch
            // Reads the loaded items through the concrete repository and paginator types, so the
            // position is counted only within the items loaded so far.
            val paginationHandler = (playlistRepository as PlaylistRepositoryImpl)
                .localDataSource.getPaginator() ?: return@launch
            val tasks = (paginationHandler as DefaultPaginationHandler).items?.value ?: return@launch

            // find task position
            val taskPosition = tasks.indexOfFirstOrNull { it.id == task?.id } ?: return@launch
            val taskId = task?.taskId ?: return@launch

            // Any failure of the update is caught and dropped, and nothing is posted back.
            runCatching {
                updatePlaylistInteractor(
                    PlaylistUpdates(
                        playlistId,
                        null,
                        null,
                        emptyList(),
                        listOf(RemovedPlaylistTask(taskPosition, taskId)),
                    )
                )
            }
        }
    }

    /**
     * Updates the status of a selected task
     */
    fun setupTaskStatus(task: Task) {
        viewModelScope.launch {
            val status = getTaskStatusInteractor(task, false)
            val isFailed = status == TaskStatus.FAILED
            // Checks the stored task's isRemovable, not the argument's; a FAILED status gives
            // false even for a removable task.
            val remove = !isFailed && this@PlaylistTaskMoreOptionsViewModel.task?.isRemovable == true
            // Uses value rather than postValue because viewModelScope runs on the main dispatcher.
            mutableCanRemove.value = remove
        }
    }
}
