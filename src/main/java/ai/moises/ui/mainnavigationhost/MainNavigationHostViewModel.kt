/*
 * Holds the navigation host's screen state as LiveData: a loading flag, a task creation validation
 * result and the current page, next to a plain isInitialized flag. validateUpload starts a user
 * refresh in viewModelScope and returns the interactor's task creation check.
 */
package ai.moises.ui.mainnavigationhost

import ai.moises.data.repository.userrepository.UserMarker
import ai.moises.data.repository.userrepository.UserRepositoryFactory
import ai.moises.domain.interactor.taskcreation.TaskCreationBase
import ai.moises.domain.interactor.taskcreation.TaskCreationInteractorImpl
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

class MainNavigationHostViewModel(
    private val dispatcher: CoroutineDispatcher,
    private val userRepository: UserMarker,
    private val taskCreationInteractor: TaskCreationInteractorImpl,
) : ViewModel() {
    /**
     * Plain, non-observable flag that callers set and read directly.
     */
    var isInitialized: Boolean = false

    private val mutableLoading = MutableLiveData<Boolean>(false)
    private val mutableValidation = MutableLiveData<TaskCreationBase>()

    val loading: LiveData<Boolean>
        get() = mutableLoading

    val validation: LiveData<TaskCreationBase>
        get() = mutableValidation

    /** The page the host shows; setting it moves the pager there. */
    val currentPage = MutableLiveData<MainNavigationHostPage>()

    /**
     * Uses setValue, so it has to be called on the main thread.
     */
    fun setLoading(isLoading: Boolean) {
        mutableLoading.value = isLoading
    }

    /**
     * launch returns at once, so validateTaskCreation does not wait for the refresh, and any
     * failure of the refresh is swallowed by runCatching instead of reaching the caller.
     */
    suspend fun validateUpload(): TaskCreationBase {
        viewModelScope.launch {
            runCatching {
                UserRepositoryFactory.refreshUser(userRepository)
            }
        }
        return taskCreationInteractor.validateTaskCreation()
    }
}
