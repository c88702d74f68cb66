/*
 * Refreshes the user token in a coroutine and publishes it to pendingUserToken.
 */
package ai.moises.ui.home

import ai.moises.domain.interactor.usertoken.UserTokenInteractorImpl
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Falls back to the current cached token when refreshing it fails.
 */
fun HomeViewModel.fetchUserToken() {
    viewModelScope.launch {
        try {
            // With no interactor instance the coroutine ends and pendingUserToken keeps its value.
            val userTokenInteractor = UserTokenInteractorImpl.instance ?: return@launch
            val refreshedToken = userTokenInteractor.refreshCurrentUserToken()
            // A null refresh result leaves the previous value in place.
            refreshedToken?.let { pendingUserToken.value = it }
        } catch (e: Exception) {
            UserTokenInteractorImpl.instance?.getCurrentUserToken()?.let {
                pendingUserToken.value = it
            }
        }
    }
}
