/*
 * Reads the signed-in Firebase user's id and notification token and requests an email validation.
 * Each call runs on the IO dispatcher, so callers may suspend from the main thread.
 */
package ai.moises.data.service.remote.user

import ai.moises.data.FirebaseManager
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UserFirebaseRemoteService {

    @Throws(Exception::class)
    suspend fun getCurrentUserId(): String? {
        return withContext(Dispatchers.IO) {
            val firebaseAuth = FirebaseAuth.getInstance()

            // Null when no user is signed in.
            firebaseAuth.currentUser?.uid
        }
    }

    @Throws(Exception::class)
    suspend fun getUserFCMToken(): String? {
        return withContext(Dispatchers.IO) {
            FirebaseManager.getUserNotificationToken()
        }
    }

    @Throws(Exception::class)
    suspend fun sendUserEmailValidation(): Void? {
        return withContext(Dispatchers.IO) {
            FirebaseManager.sendUserEmailValidation()
        }
    }
}
