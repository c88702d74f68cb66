/*
 * Exposes the current user as LiveData, fed by collecting the repository's user flow for as long
 * as the view model lives.
 */
package ai.moises.ui.userreauth

import ai.moises.auth.authmanager.AuthManagerImpl
import ai.moises.data.model.User
import ai.moises.data.repository.userrepository.UserMarker
import ai.moises.data.repository.userrepository.UserRepositoryImpl

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch

@HiltViewModel
class UserReAuthViewModel @Inject constructor(
    internal val authenticator: AuthManagerImpl,
    private val userRepository: UserMarker
) : ViewModel() {

    internal val mutableUser = MutableLiveData<User>()
    val user: LiveData<User> = mutableUser

    init {
        // viewModelScope runs on the main thread, so assigning value is allowed, and collection
        // stops when the view model is cleared. The injected UserMarker must be a
        // UserRepositoryImpl, or the cast fails.
        viewModelScope.launch {
            (userRepository as UserRepositoryImpl).getCurrentUserAsFlow().collect {
                mutableUser.value = it
            }
        }
    }

}
