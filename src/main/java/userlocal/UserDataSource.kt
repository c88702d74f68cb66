/*
 * Declares suspend reads and writes of the stored user, its preferences and its default separation
 * option, read either once or as flows.
 */
package userlocal

import ai.moises.data.model.TaskSeparationType
import ai.moises.data.model.User
import ai.moises.data.model.userpreferences.UserPreferences
import kotlinx.coroutines.flow.Flow

/** The locally stored user, kept per user id (implemented by UserDAO). */
interface UserDataSource {
    suspend fun getCurrentUser(id: String?): User?

    suspend fun updateCurrentUser(user: User?, isError: Boolean)

    suspend fun updateCurrentUserPreferences(uuid: String?, preferences: UserPreferences)

    suspend fun getCurrentUserAsFlow(id: String?): Flow<User?>

    suspend fun getDefaultSeparationOptionAsFlow(id: String?): Flow<TaskSeparationType?>

    /**
     * Unlike the readers, this write takes a non-null id.
     */
    suspend fun saveDefaultSeparationOption(type: TaskSeparationType?, id: String)
}
