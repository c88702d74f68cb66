/*
 * Stores the user's notification token through the repository; exceptions are logged to analytics
 * instead of reaching the caller.
 */
package ai.moises.ui

import ai.moises.analytics.AnalyticsUtils
import ai.moises.data.repository.userrepository.UserRepositoryImpl

internal suspend fun MainActivityViewModel.registerFCMToken() {
    try {
        (userRepository as UserRepositoryImpl).setUserNotificationToken()
    } catch (e: Exception) {
        AnalyticsUtils.logThrowable("getInstance(...)", e)
    }
}
