package ai.moises.data

import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.tasks.await

/**
 * Returns null without sending anything when no user is signed in.
 */
internal suspend fun sendUserEmailValidation(): Void? {
    val user = FirebaseAuth.getInstance().currentUser ?: return null
    val task = user.sendEmailVerification() ?: return null

    return task.await()
}
