/*
 * Collects the current-user flow into handleFeatureFlagsUser, passing isUserPresent to
 * collectUntil as the stop condition.
 */
package ai.moises.ui

import ai.moises.data.repository.userrepository.UserRepositoryImpl
import ai.moises.extension.collectUntil

internal suspend fun MainActivityViewModel.refreshFeatureFlags() {
    val stateFlow = (userRepository as UserRepositoryImpl).getCurrentUserAsFlow()
    stateFlow.collectUntil(::isUserPresent) { handleFeatureFlagsUser(it) }
}
