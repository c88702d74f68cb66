package ai.moises.ui.verifyemail

import ai.moises.data.repository.userrepository.UserMarker
import ai.moises.data.repository.userrepository.UserRepository
import ai.moises.data.repository.userrepository.UserRepositoryImpl
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * ViewModel for handling email verification.
 *
 * This ViewModel sets up a listener for user updates and starts a
 * check for email validation.
 *
 * @property userRepository The repository for user-related data.
 */
class VerifyEmailViewModel(
    val userRepository: UserRepository
) : ViewModel() {
    private val mutableUpdates: MutableLiveData<UserMarker?> = MutableLiveData<UserMarker?>()

    val updates: LiveData<UserMarker?> = mutableUpdates

    /**
     * ViewModel init runs once per instance, so the validation check is not restarted when the
     * fragment's view is recreated. The same UserRepositoryImpl cast applies.
     */
    init {
        setupUserUpdateListener()
        (userRepository as UserRepositoryImpl).startUserEmailValidationCheck()
    }

    private fun setupUserUpdateListener() {
        // Launched in viewModelScope, so the listener is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            userRepository.setupUserUpdateListener(mutableUpdates)
        }
    }
}
