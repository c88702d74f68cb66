/*
 * Loads the current user once from the concrete user repository into user.
 */
package ai.moises.ui.metronomespeedcontrols

import ai.moises.data.repository.userrepository.UserRepositoryImpl

suspend fun MetronomeSpeedControlsViewModel.setupUserUpdate() {
    user = (userRepository as UserRepositoryImpl).getCurrentUser()
}
