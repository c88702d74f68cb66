package ai.moises.data.repository.usertokenrepository

import ai.moises.data.service.remote.usertoken.UserTokenFirebaseRemoteService
import kotlinx.coroutines.P_2
import kotlinx.coroutines.withContext

class UserTokenRemoteDataSourceImpl(val userTokenRemoteService: UserTokenFirebaseRemoteService) {

    /**
     * Runs the refresh on the P_2.c context and returns null when the service yields no token.
     */
    suspend fun refreshTokenByUUID(uuid: String, userTokenUpdateListener: UserTokenMarker): String? =
        withContext(P_2.c) {
            userTokenRemoteService.refreshToken(userTokenUpdateListener)
        }
}
