package ai.moises.ui.mixerhost

import ai.moises.data.repository.userrepository.UserRepositoryImpl

/**
 * Sets up a listener to update the current user's information.
 * Utilizes the [userRepository] to get the current user as a flow
 */
internal suspend fun MixerHostViewModel.setupUserUpdateListener() {
    (userRepository as UserRepositoryImpl).getCurrentUserAsFlow().collect { updateCurrentUser(it) }
}
