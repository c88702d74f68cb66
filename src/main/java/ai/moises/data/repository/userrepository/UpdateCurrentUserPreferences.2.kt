package ai.moises.data.repository.userrepository

import ai.moises.data.model.userpreferences.UserPreferences

/**
 * Sends the whole preferences object; the caller gets nothing back.
 */
suspend fun UserRemoteSources.updateCurrentUserPreferences(preferences: UserPreferences) {
    userRemoteService.updateCurrentUserPreferences(preferences)
}
