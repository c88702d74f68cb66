/*
 * Holds one UserPreferences value and, when invoked, saves it through the repository's local
 * storage.
 */
package ai.moises.data.repository.userrepository

import ai.moises.data.model.userpreferences.UserPreferences

internal class UpdateCurrentUserPreferencesCoroutine(
    private val repository: UserRepositoryImpl,
    private val userPreferences: UserPreferences
) {
    suspend fun invokeSuspend() {
        repository.saveUserPreferencesLocally(userPreferences)
    }
}
