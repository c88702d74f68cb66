package ai.moises.data.repository.timepaywallrepository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

internal class TimePaywallRepository(
    val dispatcher: CoroutineDispatcher,
    private val timePaywallLocalDataSource: TimePaywallLocalDataSource
) {

    /**
     * This only ever stores true; this class offers no way to clear the flag.
     */
    suspend fun setWasDisplayed(taskId: String) {
        withContext(dispatcher) {
            timePaywallLocalDataSource.setWasDisplayed(taskId, true)
        }
    }
}
