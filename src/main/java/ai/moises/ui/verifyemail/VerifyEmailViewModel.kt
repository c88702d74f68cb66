package ai.moises.ui.verifyemail

import ai.moises.data.model.User
import ai.moises.data.repository.userrepository.UserMarker
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class VerifyEmailViewModel(
        internal val userRepository: UserMarker,
) : ViewModel() {
    val updates = MutableLiveData<User?>()
    /**
     * Collects from construction until the ViewModel is cleared; viewModelScope runs on the main
     * thread, which setting a LiveData value requires.
     */
    var setupUserUpdateListener = viewModelScope.launch {
        userRepository.getCurrentUserAsFlow().collect {
            updates.value = it
        }
    }
    /**
     * ViewModel init runs once per instance, so the validation check is not restarted when the
     * fragment's view is recreated.
     */
    init {
        reloadUser()
    }

    /**
     * Each call launches a separate check.
     */
    fun reloadUser() {
        viewModelScope.launch {
            userRepository.startUserEmailValidationCheck()
        }
    }
    fun cancelSchedulerOfEmailVerification() {
        userRepository.cancelUserEmailValidationCheck()
    }
}
