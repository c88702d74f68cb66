/*
 * Looks up the user id locally first, then through firebaseRemoteService; an exception from either
 * is logged and gives null.
 */
package ai.moises.data.repository.userrepository

import ai.moises.analytics.AnalyticsUtils

suspend fun UserRepositoryImpl.getCurrentUserId(): String? {
    return try {
        localDataSource.getCurrentUserId() ?: remoteDataSource.firebaseRemoteService.getCurrentUserId()
    } catch (exception: Exception) {
        AnalyticsUtils.logException("getInstance(...)", exception)
        null
    }
}
