package ai.moises.ui.home

import ai.moises.extension.collectUntil
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal suspend fun HomeViewModel.checkUserSubscription() {
    val user = _currentUser.value
    val subscriptionStateAvailable = user?.subscriptionActive

    // A known subscription state, true or false, is checked at once; only an unknown state waits on
    // the repository flow.
    subscriptionStateAvailable?.let {
        checkUserPremiumState(user)
        return
    }

    val userFlow = userRepository.getCurrentUserAsFlow()
    userFlow.collectUntil(
        { user -> user?.subscriptionActive != null },
        { user ->
            if (user?.subscriptionActive != null) {
                // Runs in viewModelScope, so the premium check is cancelled with the view model.
                viewModelScope.launch {
                    checkUserPremiumState(user)
                }
            }
        },
    )
}
