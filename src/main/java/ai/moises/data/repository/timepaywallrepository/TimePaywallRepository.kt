package ai.moises.data.repository.timepaywallrepository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class TimePaywallRepository(
    val dispatcher: CoroutineDispatcher,
    private val timePaywallLocalDataSource: TimePaywallLocalDataSource
) {
    /** The name the paywall metadata interactor reads the local source under. */
    internal val localDataSource get() = timePaywallLocalDataSource

    /**
     * This only ever stores true; this class offers no way to clear the flag.
     */
    suspend fun setWasDisplayed(taskId: String) {
        withContext(dispatcher) {
            timePaywallLocalDataSource.setWasDisplayed(taskId, true)
        }
    }
}

/** The name the app component gives this class. */
typealias TimePaywallRepositoryImpl = TimePaywallRepository
