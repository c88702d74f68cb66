/*
 * Exposes the current user from the DAO as a Flow, keyed by the current user id.
 */
package ai.moises.data.repository.userrepository

import ai.moises.data.dao.UserDAO
import ai.moises.data.model.User
import kotlinx.coroutines.flow.Flow

internal suspend fun UserLocalDataSourceImpl.getCurrentUserAsFlow(): Flow<User?> =
    (localService as UserDAO).getCurrentUserAsFlow(getCurrentUserId())
