package ai.moises.data.repository.userrepository

import ai.moises.analytics.AnalyticsUtils
import ai.moises.data.model.User
import kotlinx.coroutines.withContext

suspend fun UserRepositoryImpl.getCurrentUserProfile(): User? {
    return try {
        // A null remote profile leaves the stored user as it is.
        val currentUser = withContext(remoteDataSource.dispatcher) { remoteDataSource.getCurrentUserProfile() }
        // Merges the remote profile fields into the stored user, if there is one
        getCurrentUser()?.takeIf { currentUser != null }?.let {
            updateCurrentUser(
                it.copy(
                    email = currentUser?.email,
                    displayName = currentUser?.displayName,
                    photoUrl = currentUser?.photoUrl,
                    preferences = currentUser?.preferences,
                    emailVerified = currentUser?.emailVerified,
                    featureFlags = currentUser?.featureFlags
                )
            )
        }
        // Returns the remote profile, not the merged user. A failure while merging makes this
        // return null.
        currentUser
    } catch (exception: Exception) {
        AnalyticsUtils.logException("getInstance(...)", exception)
        null
    }
}
