/*
 * Reads the goals resync flag from the user store's preferences, giving false when either is
 * absent.
 */
package ai.moises.data.repository.goalrepository

internal class GetNeedToSyncLambda(private val repository: GoalRepositoryImpl) {
    suspend operator fun invoke(): Boolean {
        return repository.userStore?.sharedPreferences?.getBoolean(
            "NEED_TO_UPDATE_GOALS_LIST",
            false
        ) ?: false
    }
}
