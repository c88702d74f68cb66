/*
 * Exposes the auth manager's state as LiveData for the sign-in dialog, after clearing any earlier
 * auth attempt.
 */
package ai.moises.ui.usersign

import ai.moises.auth.authmanager.AuthManagerImpl
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import authstate.AuthCanceled
import authstate.AuthState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

class UserSignDialogViewModel(dispatcher: CoroutineDispatcher,
                              private val authManager: AuthManagerImpl) : ViewModel() {
    internal val mutableState = MutableLiveData<AuthState>()
    val state: LiveData<AuthState> = mutableState

    init {
        // Drop any pending auth strategy and reset the state before observing it
        authManager.authStrategyRef?.get()?.reset()
        authManager.authStrategyRef?.clear()
        authManager.onAuthStateChanged(AuthCanceled)
        // postValue is used because collection runs on the given dispatcher; values posted in
        // quick succession are merged, so the observer may see only the last one.
        viewModelScope.launch(dispatcher) { authManager.publicAuthState.collect(mutableState::postValue) }
    }
}
