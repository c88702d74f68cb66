package ai.moises.data.service.remote.usertoken

import ai.moises.data.FirebaseManager
import ai.moises.data.repository.usertokenrepository.UserTokenMarker

/**
 * Delegates to FirebaseManager and passes the listener through unchanged.
 */
suspend fun refreshTokenByUUID(userTokenUpdateListener: UserTokenMarker): String {
    return FirebaseManager.fetchUserToken(userTokenUpdateListener)
}
