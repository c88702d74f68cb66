/*
 * Starts a fetch of a task's playable tracks on the injected scope and dispatcher without waiting
 * for it, so invoke returns at once.
 */
package ai.moises.domain.interactor.downloadplayabletracksinteractor

import ai.moises.analytics.AnalyticsUtils
import ai.moises.domain.interactor.FetchPlayableTracks
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DownloadPlayableTracksInteractorImpl internal constructor(
    private val coroutineScope: CoroutineScope,
    private val coroutineDispatcher: CoroutineDispatcher,
    private val fetchPlayableTracks: FetchPlayableTracks,
) : DownloadPlayableTracksInteractor {

    override fun invoke(
        taskId: String,
        isFromUser: Boolean,
    ) {
        this.coroutineScope.launch(coroutineDispatcher) {
            runCatching {
                fetchPlayableTracks(taskId, isFromUser)
            }.onFailure {
                // Any throwable from the fetch, cancellation included, is caught and only logged,
                // so the caller never gets an error or a result.
                AnalyticsUtils.logThrowable("getInstance(...)", it)
            }
        }
    }

}
