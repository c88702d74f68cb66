package ai.moises.data.service.remote.usertoken

import ai.moises.data.FirebaseManager
import ai.moises.data.repository.usertokenrepository.UserTokenMarker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UserTokenFirebaseRemoteService {
    /**
     * The marker is handed to FirebaseManager, which runs in context Dispatchers.IO while the
     * caller suspends, and passes the listener through unchanged.
     */
    suspend fun refreshTokenByUUID(userTokenUpdateListener: UserTokenMarker): String? =
        withContext(Dispatchers.IO) { FirebaseManager.fetchUserToken(userTokenUpdateListener) }
}
