package ai.moises.ui.home

import ai.moises.data.repository.userrepository.UserRepositoryImpl

suspend fun HomeViewModel.setupUserUpdate() {
        (userRepository as UserRepositoryImpl).getCurrentUserAsFlow().collect{
            // No signed-in user sets the current user to null.
            _currentUser.value = it
        }
    }
