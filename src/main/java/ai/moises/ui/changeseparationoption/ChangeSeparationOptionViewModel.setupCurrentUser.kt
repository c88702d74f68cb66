package ai.moises.ui.changeseparationoption

import ai.moises.data.repository.userrepository.UserRepositoryImpl
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects the current user from the repository and evaluates whether their
 * subscription is active.
 */
private suspend fun ChangeSeparationOptionViewModel.setupCurrentUser() {
    (userRepository as UserRepositoryImpl)
        .getCurrentUserAsFlow()
        .collectLatest { user ->
            // The subscription state is evaluated but not stored.
            user?.subscriptionActive == true
        }
}
