package ai.moises.data.repository.userrepository

import ai.moises.data.model.User

/**
 * Separate service call from getCurrentUser, though both return a User.
 */
suspend fun UserRemoteSources.getCurrentUserProfile(): User {
    return userRemoteService.getCurrentUserProfile()
}
