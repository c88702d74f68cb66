/*
 * Fetches the current user profile; locally it is the same DAO lookup by current user id as
 * getCurrentUser.
 */
package ai.moises.data.repository.userrepository

import ai.moises.data.dao.UserDAO
import ai.moises.data.model.User

internal suspend fun UserLocalDataSourceImpl.getCurrentUserProfile(): User? =
    (localService as UserDAO).getCurrentUser(getCurrentUserId())

suspend fun UserRemoteSources.getCurrentUserProfile(): User? {
    return userRemoteService.getCurrentUserProfile()
}
