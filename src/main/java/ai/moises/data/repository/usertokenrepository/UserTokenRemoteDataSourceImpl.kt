package ai.moises.data.repository.usertokenrepository

import kotlinx.coroutines.Dispatchers
import ai.moises.data.service.remote.usertoken.UserTokenFirebaseRemoteService
import kotlinx.coroutines.withContext

class UserTokenRemoteDataSourceImpl(val userTokenRemoteService: UserTokenFirebaseRemoteService) {

    /**
     * Runs the refresh on the Dispatchers.IO context and returns null when the service yields no token.
     */
    suspend fun refreshTokenByUUID(uuid: String, userTokenUpdateListener: UserTokenMarker): String? =
        withContext(Dispatchers.IO) {
            userTokenRemoteService.refreshTokenByUUID(userTokenUpdateListener)
        }
}

/** Callers name the remote data source by its interface name. */
typealias UserTokenRemoteDataSource = UserTokenRemoteDataSourceImpl
