/*
 * Suspend block that fetches monthly usage remotely, saves it on a copy of the cached current user
 * and returns it; on failure it returns the cached value instead.
 */
package ai.moises.data.repository.userrepository

import ai.moises.analytics.AnalyticsUtils
import kotlinx.coroutines.CoroutineScope

internal class UserRepositoryImplGetMonthlyUsage2(
    private val repository: UserRepositoryImpl,
) : suspend (CoroutineScope) -> Int {

    override suspend operator fun invoke(scope: CoroutineScope): Int {
        try {
            val monthlyUsage = repository.remoteDataSource.getMonthlyUsage().toInt()
            // With no current user, the fetched value is still returned but not saved.
            repository.getCurrentUser()?.let { user ->
                repository.updateCurrentUser(user.copy(monthlyUsage = monthlyUsage))
            }
            return monthlyUsage
        } catch (e: Exception) {
            AnalyticsUtils.logThrowable("getInstance(...)", e)
        }
        // Reached only after an exception; it returns the last stored usage, or 0 when there is no
        // current user.
        return repository.getCurrentUser()?.monthlyUsage ?: 0
    }
}
