package ai.moises.data.repository.userrepository

import ai.moises.data.model.User

/**
 * Returns the service's getCurrentUser result; the profile lookup is a separate call.
 */
suspend fun UserRemoteSources.getCurrentUser(): User {
    return userRemoteService.getCurrentUser()
}
