/*
 * Asks the repository factory to refresh the user held by userRepository, logging any exception
 * instead of rethrowing it.
 */
package ai.moises.ui

import ai.moises.analytics.AnalyticsUtils
import ai.moises.data.repository.userrepository.UserRepositoryFactory

internal suspend fun MainActivityViewModel.reloadUser() {
    try {
        UserRepositoryFactory.refreshUser(userRepository)
    } catch (e: Exception) {
        AnalyticsUtils.logThrowable("getInstance(...)", e)
    }
}
