/*
 * Local store for the current user: it resolves the current user id, then reads and writes that
 * user's record, preferences and default separation option through the injected UserDataSource.
 * Most calls look the id up again each time, so they act on whoever is current at that moment. The
 * old-preferences snapshot is the exception and goes to a shared-preferences store instead.
 */
package ai.moises.data.repository.userrepository

import ai.moises.data.model.TaskSeparationType
import ai.moises.data.model.User
import ai.moises.data.model.userpreferences.UserPreferences
import ai.moises.data.sharedpreferences.UserDataSharedPreferences
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.flow.Flow
import userlocal.UserDataSource

class UserLocalDataSourceImpl(val localService: UserDataSource) : UserPreferenceMarker {
    /**
     * Delegates to the companion, which other code can also call without an instance.
     */
    override suspend fun getCurrentUserId(): String? = Companion.getCurrentUserId()

    override suspend fun getCurrentUser(): User? = localService.getCurrentUser(getCurrentUserId())

    /**
     * The id is read once, when the flow is requested, not on each emission.
     */
    override suspend fun getCurrentUserAsFlow(): Flow<User?> = localService.getCurrentUserAsFlow(getCurrentUserId())

    override suspend fun getCurrentUserProfile(userId: String?): User? = localService.getCurrentUser(userId)

    override suspend fun updateCurrentUser(user: User?, isError: Boolean) {
        localService.updateCurrentUser(user, isError)
    }

    override suspend fun updateCurrentUserPreferences(preferences: UserPreferences) {
        localService.updateCurrentUserPreferences(getCurrentUserId(), preferences)
    }

    /**
     * Null when no stored user matches the id.
     */
    override suspend fun getUserPreferences(userId: String?): UserPreferences? =
        localService.getCurrentUser(userId)?.preferences

    override suspend fun setUserPreferencesLocally(userId: String?, preferences: UserPreferences) {
        // The snapshot of the preferences before a change, kept apart from the user's own (the
        // user store's old-preferences entry): a change made since the snapshot stays.
        UserDataSharedPreferences.instance?.setOldUserPreferences(userId ?: return, preferences)
    }

    /**
     * A null id falls back to the current user's id.
     */
    override suspend fun getDefaultSeparationOptionAsFlow(userId: String?): Flow<TaskSeparationType?> =
        localService.getDefaultSeparationOptionAsFlow(userId ?: getCurrentUserId())

    override suspend fun saveDefaultSeparationOption(type: TaskSeparationType?) {
        // Without a current user there is nowhere to save the option.
        localService.saveDefaultSeparationOption(type, getCurrentUserId() ?: return)
    }

    companion object {
        /**
         * Prefers the in-memory current user's id and asks Firebase Auth only when that is absent.
         * Any exception from Firebase, for example when no default app has been initialised,
         * yields null instead of propagating.
         */
        fun getCurrentUserId(): String? {
            User.currentUser.value?.id?.let { uuid ->
                return uuid
            }
            return try {
                FirebaseAuth.getInstance().currentUser?.uid
            } catch (e: Exception) {
                null
            }
        }
    }
}
