/*
 * Updates user with every current-user emission from the concrete user repository, suspending
 * while the flow runs.
 */
package ai.moises.ui.metronomespeedcontrols

import ai.moises.data.repository.userrepository.UserRepositoryImpl

internal suspend fun MetronomeSpeedControlsViewModel.setupUserFlowUpdate() {
    (userRepository as UserRepositoryImpl).getCurrentUserAsFlow().collect {
        user = it
    }
}
