/*
 * Looks up the current user, locally through the DAO by the current user id, or remotely through
 * the service.
 */
package ai.moises.data.repository.userrepository

import ai.moises.data.dao.UserDAO
import ai.moises.data.model.User

internal suspend fun UserLocalDataSourceImpl.getCurrentUser(): User? =
    (localService as UserDAO).getCurrentUser(getCurrentUserId())

suspend fun UserRemoteSources.getCurrentUser(forceRefresh: Boolean = false): User? {
    return userRemoteService.getCurrentUser(forceRefresh)
}
