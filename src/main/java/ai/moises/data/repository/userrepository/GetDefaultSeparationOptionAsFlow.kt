/*
 * Gets the DAO's default separation option Flow for the passed uuid, element type left unknown.
 */
package ai.moises.data.repository.userrepository

import ai.moises.data.dao.UserDAO
import kotlinx.coroutines.flow.Flow

internal suspend fun UserLocalDataSourceImpl.getDefaultSeparationOptionAsFlow(uuid: String): Flow<*> =
    (localService as UserDAO).getDefaultSeparationOptionAsFlow(id = uuid)
