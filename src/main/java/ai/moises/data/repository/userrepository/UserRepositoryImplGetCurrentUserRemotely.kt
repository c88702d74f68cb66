/*
 * Fetches the user remotely only when the token interactor exists and its refresh returns
 * non-null; otherwise it returns null without a request.
 */
package ai.moises.data.repository.userrepository

import ai.moises.data.model.User
import ai.moises.domain.interactor.usertoken.UserTokenInteractorImpl
import kotlinx.coroutines.withContext

suspend fun UserRepositoryImpl.getCurrentUserRemotely(): User? {
    return UserTokenInteractorImpl.instance?.refreshCurrentUserToken()?.let {
        withContext(remoteDataSource.dispatcher) { remoteDataSource.getCurrentUser() }
    }
}
