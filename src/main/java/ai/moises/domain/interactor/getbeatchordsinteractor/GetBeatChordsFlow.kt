/*
 * Maps each playable task emission to a beat chords operation and holds the latest one through
 * stateIn in the producer scope. Each operation is then handed to sendBeatChordsOperation, which
 * sends results into this flow's channel.
 */
package ai.moises.domain.interactor.getbeatchordsinteractor

import ai.moises.data.model.ChordsResult
import ai.moises.domain.model.PlayableTask
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

internal fun GetBeatChordsInteractorImpl.getBeatChordsFlow(
    playableTask: PlayableTask
) = callbackFlow<ChordsResult?> {

    getPlayableTaskFlowInteractor(playableTask)
        .map { it.mapBeatChordsOperation() }
        .stateIn(this@callbackFlow)
        .collect {

            sendBeatChordsOperation(it, this@callbackFlow, playableTask)

        }
}
