package ai.moises.data

import ai.moises.analytics.AnalyticsUtils
import ai.moises.data.repository.usertokenrepository.UserTokenRepository
import androidx.annotation.AnyThread
import androidx.annotation.WorkerThread
import conversion.FloatConverter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Facade for Firebase API.
 */
object FirebaseManager {

    /**
     * Exposed to Java as a plain static field rather than through a getter.
     */
    @JvmField
    val defaultValue = 0

    init {
        // Runs once, when the object is first touched; the result is discarded.
        FloatConverter.convert(2.0f)
    }

    /**
     * Gets the user's notification token.
     */
    @AnyThread
    suspend fun getUserNotificationToken() = withContext(Dispatchers.IO) {
        AnalyticsUtils.instance().getFCMToken()
    }

    /**
     * Sends an email validation to the current logged in user.
     */
    @AnyThread
    suspend fun sendUserEmailValidation() = withContext(Dispatchers.IO) {
        // Uses the token storage the session manager holds at call time.
        user(Singleton.instance().sessionManager().currentTokenStorage()) {
            userTypeParent().sendEmailValidation()
        }
    }

    /**
     * Fetches the user token.
     */
    @WorkerThread
    suspend fun fetchUserToken(type: UserTokenRepository) = withContext(Dispatchers.IO) {
        type.fetch()
    }
}
