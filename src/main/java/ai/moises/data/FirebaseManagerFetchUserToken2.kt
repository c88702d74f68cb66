package ai.moises.data

import ai.moises.data.repository.usertokenrepository.UserTokenMarker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

internal suspend fun fetchUserToken(userTokenUpdateListener: UserTokenMarker?): String? {
    // The listener is registered before the token is read, and only when one is given.
    userTokenUpdateListener?.let { listener ->
        withContext(Dispatchers.IO) { setupUserTaskUpdateListener(listener) }
    }

    val user = I7.b_2.m().currentUser ?: return null
    // With forceRefresh false, the cached token is returned unless it has expired.
    val task = user.getIdToken(false) ?: return null
    val tokenResult = task.await() ?: return null

    return tokenResult.token
}
