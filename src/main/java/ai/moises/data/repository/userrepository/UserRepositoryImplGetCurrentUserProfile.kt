package ai.moises.data.repository.userrepository

import ai.moises.analytics.AnalyticsUtils
import ai.moises.data.model.User
import kotlinx.coroutines.withContext

suspend fun UserRepositoryImpl.getCurrentUserProfile(): User? {
    return try {
        // A null remote profile overwrites the copied fields of the stored user with null.
        val currentUser = withContext(remoteDataSource.dispatcher) { remoteDataSource.getCurrentUserProfile() }
        // Merges the remote profile fields into the stored user, if there is one
        getCurrentUser()?.let {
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
