package ai.moises.domain.interactor.usertoken

import ai.moises.extension.logException
import ai.moises.data.repository.userrepository.UserRepositoryImpl
import ai.moises.data.repository.usertokenrepository.UserTokenRepositoryImpl
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class UserTokenInteractorImpl(
    private val userRepository: UserRepositoryImpl,
    private val userTokenRepository: UserTokenRepositoryImpl
) : UserTokenInteractor {

    companion object {
        @JvmField
        var instance: UserTokenInteractorImpl? = null
    }

    /**
     * Returns the current user token from local storage.
     *
     * @return The current user token from local storage.
     */
    override fun getCurrentUserToken(): String? = runBlocking(EmptyCoroutineContext) {
        // runBlocking blocks the calling thread until the stored token has been read.
        return@runBlocking try {
            userRepository
                .getCurrentUserId()
                ?.let { userId ->
                    // Reads the token that UserTokenRepositoryImpl.saveToken stored under this user id
                    userTokenRepository.getUserToken(userId)
                }
        } catch (e: Exception) {
            // Any exception is recorded and becomes null, so callers can't tell a failure from a
            // missing user or token.
            e.logException()
            null
        }
    }

    /**
     * Refreshes the current user token from the API.
     *
     * @return The current user token from the API.
     */
    override suspend fun refreshCurrentUserToken(): String? = withContext(Dispatchers.IO) {
        // The API call runs on the IO dispatcher, and a missing user id skips it and returns null.
        return@withContext try {
            userRepository.getCurrentUserId()?.let { userId ->
                userTokenRepository.refreshTokenByUUID(userId)
            }
        } catch (e: Exception) {
            e.logException()
            null
        }
    }
}
