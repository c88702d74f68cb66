/*
 * Runs the repository's user-preferences sync as one suspending call.
 */
package ai.moises.data.repository.userrepository

internal class SyncUserDataCoroutine(
    private val repository: UserRepositoryImpl
) {
    suspend fun invokeSuspend() {
        repository.syncUserPreferencesData()
    }
}
