/*
 * Writes the given user through the DAO, passing the forceUpdatedFeatureFlags value along
 * unchanged.
 */
package ai.moises.data.repository.userrepository

import ai.moises.data.dao.UserDAO
import ai.moises.data.model.User

internal suspend fun UserLocalDataSourceImpl.updateCurrentUser(
    user: User,
    forceUpdatedFeatureFlags: Boolean,
) {
    (localService as UserDAO).updateCurrentUser(user, forceUpdatedFeatureFlags)
}
