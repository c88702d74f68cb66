package ai.moises.data

import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.tasks.await

/**
 * Suspends until the messaging token task completes; a failed task throws instead of returning.
 */
internal suspend fun getUserNotificationToken(): String = FirebaseMessaging.getInstance().token.await()
