/*
 * Holds the task chosen for the options sheet and reports whether that task is cached. setupTask
 * stores the task and starts a coroutine in viewModelScope. The coroutine asks
 * GetIsTaskCachedInteractor and publishes the answer to isTaskCached, which the fragment observes
 * to enable the offload option.
 */
package ai.moises.ui.songmoreoptions

import ai.moises.data.model.Task
import ai.moises.domain.interactor.getistaskcachedinteractor.GetIsTaskCachedInteractor
import ai.moises.domain.interactor.tasklisting.TaskListInteractor
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class SongMoreOptionsViewModel internal constructor(
    taskListInteractor: TaskListInteractor,
    private val getIsTaskCachedInteractor: GetIsTaskCachedInteractor
) : ViewModel() {
    var task: Task? = null
        internal set
    private val mutableIsTaskCached = MutableLiveData<Boolean>()
    val isTaskCached: LiveData<Boolean> = mutableIsTaskCached
    /**
     * The fragment sets this from its arguments before it calls setupTask.
     */
    var showOffloadOption = false

    fun setupTask(task: Task) {
        this.task = task
        setupIsTaskCached()
    }

    private fun setupIsTaskCached() {
        viewModelScope.launch {
            var isCached = false
            // The task is read once, so this lookup keeps using the task it started with. A null
            // task publishes nothing.
            val currentTask = task ?: return@launch
            // If invoke throws, isCached is still false, so false is published and the offload
            // option ends up disabled.
            runCatching {
                isCached = getIsTaskCachedInteractor.invoke(currentTask)
                mutableIsTaskCached.value = isCached
            }.onFailure {
                // Publish the last known value when the cache lookup fails
                mutableIsTaskCached.value = isCached
            }
        }
    }
}
