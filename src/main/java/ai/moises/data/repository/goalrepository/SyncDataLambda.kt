/*
 * Runs one goals sync: reads the resync flag on the IO dispatcher, then calls updateRemoteData
 * when it is set and updateLocalData otherwise.
 */
package ai.moises.data.repository.goalrepository

import ai.moises.analytics.AnalyticsUtils
import ai.moises.data.DataFailed
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private class SyncDataLambda(
    private val repository: GoalRepositoryImpl,
    private val uuid: String
) {

    suspend operator fun invoke() {
        try {
            val needToSync = withContext(Dispatchers.IO) {
                GetNeedToSyncLambda(repository).invoke()
            }

            if (needToSync) {
                repository.updateRemoteData(uuid)
            } else {
                repository.updateLocalData(uuid)
            }
        } catch (e: Exception) {
            AnalyticsUtils.logThrowable("getInstance(...)", e)
            repository.stateFlow.value = DataFailed(e)
        }
    }
}
