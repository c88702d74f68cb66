/*
 * Stores the given value as the goals resync flag, which GetNeedToSyncLambda reads back under the
 * same key.
 */
package ai.moises.data.repository.goalrepository

import ai.moises.analytics.AnalyticsUtils

internal class SetNeedToSyncLambda(
    private val repository: GoalRepositoryImpl,
    private val value: Boolean
) {
    suspend operator fun invoke() {
        // With no user store nothing is written, so the flag keeps its previous value.
        repository.userStore?.let { userStore ->
            AnalyticsUtils.saveBooleanPreference(
                userStore.sharedPreferences,
                "sharedPreferences",
                "NEED_TO_UPDATE_GOALS_LIST",
                value
            )
        }
    }
}
