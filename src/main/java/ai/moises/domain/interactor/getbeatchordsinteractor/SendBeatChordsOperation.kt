/*
 * Sends chord results for one beat chords operation into the producer channel.
 */
package ai.moises.domain.interactor.getbeatchordsinteractor

import ai.moises.analytics.AnalyticsUtils
import ai.moises.data.model.ChordsResult
import ai.moises.data.model.operations.BeatChordsOperation
import ai.moises.domain.model.PlayableTask
import kotlinx.coroutines.channels.ProducerScope

internal suspend fun GetBeatChordsInteractorImpl.sendBeatChordsOperation(
    beatsChordsOperation: BeatChordsOperation,
    channel: ProducerScope<ChordsResult?>,
    playableTask: PlayableTask
) {

    with(beatsChordsRepository) {

        // An empty operation refreshes the local repository, logs any failure without rethrowing
        // it and sends null. After that, the user-limited chords are still collected.
        if (isNullOrEmptyBeatChords(beatsChordsOperation)) {
            runCatching {
                beatsChordsRepository.refreshLocal(beatsChordsOperation)
            }.exceptionOrNull()?.let {
                AnalyticsUtils.logThrowable("getInstance(...)", it)
            }
            channel.trySend(null)
        }

    }

    getBeatsChordsForUser(playableTask, beatsChordsOperation)
        .collect {
            // trySend does not suspend, so a value the channel cannot accept is not sent.
            channel.trySend(it)
        }
}
