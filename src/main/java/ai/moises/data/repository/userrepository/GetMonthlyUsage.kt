/*
 * Reads monthly usage, locally from the stored current user or remotely from the service; both
 * fall back to 0.
 */
package ai.moises.data.repository.userrepository

import ai.moises.data.dao.UserDAO

internal suspend fun UserLocalDataSourceImpl.getMonthlyUsage(): Int {
    val userDao = (localService as UserDAO)
    val currentUser = userDao.getCurrentUser(getCurrentUserId())
    return currentUser?.monthlyUsage?.toInt() ?: 0
}

suspend fun UserRemoteSources.getMonthlyUsage(): Int {
    return userRemoteService.getMonthlyUsage() ?: 0
}
