/*
 * Upgrades a playable task by running the separate-operation processor and then caching its beat
 * chords. A one-second delay runs alongside, so a call takes at least about a second. Errors other
 * than cancellation are logged and swallowed, and the caller gets null when processing failed.
 */
package ai.moises.domain.interactor.applysongupgradeinteractor

import ai.moises.analytics.AnalyticsUtils
import ai.moises.domain.interactor.cachebeatchordsinteractor.CacheBeatChordsInteractor
import ai.moises.domain.model.PlayableTask
import ai.moises.domain.processor.playabletaskprocessor.ApplyChangeSeparateOperationProcessor
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay

class ApplySongUpgradeInteractorImpl(
    private val playableTaskProcessor: ApplyChangeSeparateOperationProcessor,
    private val cacheBeatChordsInteractor: CacheBeatChordsInteractor
) {
    suspend operator fun invoke(playableTask: PlayableTask): PlayableTask? {
        // Stays null if process throws, which is how failure reaches the caller.
        var playableTaskProcessed: PlayableTask? = null
        try {
            coroutineScope {
                listOf(
                    async {
                        playableTaskProcessed = playableTaskProcessor.process(playableTask.taskId, playableTask.playlistTaskId)
                        // A chord-caching failure is only logged, so the processed task is still
                        // returned.
                        runCatching {
                            cacheBeatChordsInteractor.invoke(playableTask.taskId)

                        }.apply {
                            exceptionOrNull()?.let { AnalyticsUtils.logThrowable("getInstance(...)", it) }
                        }
                    },
                    async {
                        // awaitAll waits for this too: processing done in 200 ms still returns
                        // after about 1000 ms.
                        delay(1000)
                    }
                ).awaitAll()
            }
        } catch (exception: CancellationException) {
            // CancellationException is itself an Exception, so this catch must come first or
            // cancellation would be logged and lost.
            throw exception
        } catch (exception: Exception) {
            AnalyticsUtils.logThrowable("getInstance(...)", exception)
        }

        return playableTaskProcessed
    }
}
