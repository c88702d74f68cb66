package ai.moises.data.repository.userrepository

import ai.moises.data.ApiService
import ai.moises.data.model.UserSubscriptionStatus
import ai.moises.data.service.remote.user.UserFirebaseRemoteService
import ai.moises.data.service.remote.user.UserRemoteServiceImpl
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class UserRemoteDataSourceImpl(
    val userRemoteService: UserRemoteServiceImpl,
    val firebaseRemoteService: UserFirebaseRemoteService,
    val dispatcher: CoroutineDispatcher
) {
    /**
     * Runs on the injected dispatcher, so callers may start from the main thread; the factory
     * passes Dispatchers.IO.
     */
    suspend fun getSubscriptionStatus(): UserSubscriptionStatus? = withContext(dispatcher) {
        userRemoteService.getSubscriptionStatus()
    }

    /**
     * Sends the device's notification token to the backend. The result is the token sent, which
     * the caller keeps as the last one.
     */
    suspend fun sendUserNotificationToken(deviceToken: String?, lastToken: String?): Result<String?> = runCatching {
        withContext(dispatcher) {
            deviceToken?.let { ApiService.setUserNotificationToken(it) }
            deviceToken
        }
    }
}
