/*
 * Rechecks the signed-in user's password by re-authenticating with the user's email and the value
 * held in password. validatedPassword launches a coroutine that reads the current user and
 * collects states from reauthenticate. It publishes them to validationState until a sign-in or
 * failure state arrives. validationState starts as AuthCanceled, and validity starts false and is
 * never changed here.
 */
package ai.moises.ui.passwordvalidation

import ai.moises.auth.authmanager.AuthManagerImpl
import ai.moises.data.repository.userrepository.UserMarker
import ai.moises.extension.collectUntil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import authstate.AuthCanceled
import authstate.AuthState
import authstate.AuthStateFailure
import authstate.AuthStateSignIn
import app.billing.EmailSignIn
import kotlinx.coroutines.launch

class PasswordValidationViewModel(
    private val authManager: AuthManagerImpl,
    private val userRepository: UserMarker
) : ViewModel() {

    private val _validity = MutableLiveData(false)
    val validity: MutableLiveData<Boolean>
        get() = _validity

    private val _validationState = MutableLiveData<AuthState>(AuthCanceled)
    val validationState: MutableLiveData<AuthState>
        get() = _validationState

    var password: String = ""

    fun validatedPassword() {
        viewModelScope.launch {
            // With no current user or no email nothing is published, and validationState keeps its
            // previous value.
            val user = userRepository.getCurrentUser() ?: return@launch
            val email = user.email ?: return@launch
            // The password is read when the coroutine runs, so it picks up the latest value set
            // before that point.
            val password = this@PasswordValidationViewModel.password

            // Collect auth states until the re-authentication succeeds or fails
            authManager.reauthenticate(EmailSignIn(email, password)).collectUntil({ state ->
                (state is AuthStateSignIn) || (state is AuthStateFailure)
            }, { state ->
                _validationState.value = state
            })
        }
    }
}
