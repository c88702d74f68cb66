package ai.moises.ui.home

import ai.moises.data.repository.userrepository.UserRepositoryImpl

suspend fun HomeViewModel.setupUserUpdate() {
        (userRepository as UserRepositoryImpl).getCurrentUserAsFlow().collect{
            // A failed result or a result without a user sets the current user to null.
            _currentUser.value = it.getOrNull()?.user
        }
    }
