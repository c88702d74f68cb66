/*
 * Saves user preferences, locally against the current user id through the DAO, or remotely through
 * the service.
 */
package ai.moises.data.repository.userrepository

import ai.moises.data.dao.UserDAO
import ai.moises.data.model.userpreferences.UserPreferences

internal suspend fun UserLocalDataSourceImpl.updateCurrentUserPreferences(preferences: UserPreferences) {
    (localService as UserDAO).updateCurrentUserPreferences(getCurrentUserId(), preferences)
}

/**
 * This only calls the remote service; the local store is left as is.
 */
suspend fun UserRemoteSources.updateCurrentUserPreferences(preferences: UserPreferences) {
    userRemoteService.updateCurrentUserPreferences(preferences)
}
