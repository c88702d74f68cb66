package ai.moises.data

import ai.moises.data.repository.usertokenrepository.FirebaseUserTokenUpdateListenerTemplate
import ai.moises.data.repository.usertokenrepository.UserTokenMarker
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Every call adds another listener, and nothing here removes one.
 */
internal suspend fun CoroutineScope.setupUserTaskUpdateListener(userTokenUpdateListener: UserTokenMarker) {
    I7.b_2.m()
        .apply {
            // Template listeners are registered as they are; others are wrapped.
            if (userTokenUpdateListener is FirebaseUserTokenUpdateListenerTemplate) {
                addIdTokenListener(userTokenUpdateListener)
            } else {
                // Other listeners get the refreshed token fetched for them on every token change.
                addIdTokenListener(FirebaseAuth.IdTokenListener { launch { updateUserToken(userTokenUpdateListener) } })
            }
        }
}
