package ai.moises.domain.interactor.getcurrentasktracksstatesinteractor

import kotlinx.coroutines.flow.FlowCollector
import app.paywall.model.MixerState
import app.paywall.model.TrackState

/** Forwards the track states of each emitted mixer state downstream. */
class TrackStatesMapCollector(
    val downstream: FlowCollector<List<TrackState>?>
) : FlowCollector<MixerState?> {

    /**
     * A null mixer state, or one without track states, is forwarded as null rather than skipped.
     */
    override suspend fun emit(value: MixerState?) {
        @Suppress("UNCHECKED_CAST")
        downstream.emit(value?.tracksStates as List<TrackState>?)
    }
}
