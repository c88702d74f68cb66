/*
 * Declares the local store for the current user and their preferences: id, user and profile
 * lookups, writes of the user and preferences, and the default separation option as a Flow. Its
 * userId parameters are nullable.
 */
package ai.moises.data.repository.userrepository

import ai.moises.data.model.TaskSeparationType
import ai.moises.data.model.User
import ai.moises.data.model.userpreferences.UserPreferences
import kotlinx.coroutines.flow.Flow

/**
 * The local side of the user repository: the stored current user and their preferences.
 */
interface UserPreferenceMarker {
    suspend fun getCurrentUserId(): String?

    suspend fun getCurrentUser(): User?

    suspend fun getCurrentUserAsFlow(): Flow<User?>

    suspend fun getCurrentUserProfile(userId: String?): User?

    suspend fun updateCurrentUser(user: User?, isError: Boolean)

    suspend fun updateCurrentUserPreferences(preferences: UserPreferences)

    suspend fun getUserPreferences(userId: String?): UserPreferences?

    suspend fun setUserPreferencesLocally(userId: String?, preferences: UserPreferences)

    /**
     * The null default is declared on the interface, so it applies to every call made through this
     * type.
     */
    suspend fun getDefaultSeparationOptionAsFlow(userId: String? = null): Flow<TaskSeparationType?>

    suspend fun saveDefaultSeparationOption(type: TaskSeparationType?)
}
