package ai.moises.data

import ai.moises.data.repository.usertokenrepository.FirebaseUserTokenUpdateListenerTemplate
import ai.moises.data.repository.usertokenrepository.UserTokenMarker
import ai.moises.data.repository.usertokenrepository.UserTokenRepositoryImpl
import ai.moises.data.repository.usertokenrepository.UserTokenSuccess
import androidx.annotation.AnyThread
import androidx.annotation.WorkerThread
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

/**
 * Facade for Firebase API.
 */
object FirebaseManager {

    /**
     * Gets the user's notification token.
     * Suspends until the messaging token task completes; a failed task throws instead of returning.
     */
    @AnyThread
    suspend fun getUserNotificationToken(): String = withContext(Dispatchers.IO) {
        FirebaseMessaging.getInstance().token.await()
    }

    /**
     * Sends an email validation to the current logged in user.
     * Returns null without sending anything when no user is signed in.
     */
    @AnyThread
    suspend fun sendUserEmailValidation(): Void? = withContext(Dispatchers.IO) {
        FirebaseAuth.getInstance().currentUser?.sendEmailVerification()?.await()
    }

    /**
     * Fetches the user token.
     * The listener is registered before the token is read, and only when one is given.
     */
    @WorkerThread
    suspend fun fetchUserToken(userTokenUpdateListener: UserTokenMarker?): String? = withContext(Dispatchers.IO) {
        userTokenUpdateListener?.let { setupUserTaskUpdateListener(it) }
        val user = FirebaseAuth.getInstance().currentUser ?: return@withContext null
        // With forceRefresh false, the cached token is returned unless it has expired.
        user.getIdToken(false).await()?.token
    }

    /**
     * Every call adds another listener, and nothing here removes one.
     */
    private fun CoroutineScope.setupUserTaskUpdateListener(userTokenUpdateListener: UserTokenMarker) {
        FirebaseAuth.getInstance().apply {
            // Template listeners are registered as they are; others are wrapped.
            if (userTokenUpdateListener is FirebaseUserTokenUpdateListenerTemplate) {
                addIdTokenListener(userTokenUpdateListener)
            } else {
                // Other listeners get the refreshed token fetched for them on every token change.
                addIdTokenListener(FirebaseAuth.IdTokenListener { launch { updateUserToken(userTokenUpdateListener) } })
            }
        }
    }

    /**
     * Passing null to fetchUserToken keeps each token change from registering yet another listener.
     */
    private suspend fun updateUserToken(userTokenUpdateListener: UserTokenMarker) {
        val userUid = FirebaseAuth.getInstance().currentUser?.uid ?: return
        val tokenResult = fetchUserToken(null)
        // Any marker that is not a UserTokenSuccess throws ClassCastException here.
        val listener = userTokenUpdateListener as UserTokenSuccess
        // Nothing is saved when no token came back.
        if (tokenResult != null) {
            UserTokenRepositoryImpl.saveToken(listener.token, userUid, tokenResult)
        }
    }
}
