/*
 * Wraps a collector of track-state lists so that it can be handed mixer states, mapping each one
 * to its track states before passing it on.
 */
package ai.moises.domain.interactor.getcurrentasktracksstatesinteractor

import kotlinx.coroutines.flow.FlowCollector
import ai.moises.data.datamapper.DataMappers
import ai.moises.data.model.MixerStateEntity
import app.paywall.model.TrackState

/** Forwards the track states of each emitted mixer state downstream. */
class TrackStatesMapCollector(
    val downstream: FlowCollector<List<TrackState>?>
) : FlowCollector<MixerStateEntity?> {

    override suspend fun emit(value: MixerStateEntity?) {
        // A null mixer state or a null track list is passed downstream as null rather than
        // skipped.
        downstream.emit(value?.tracksStates?.map { DataMappers.trackStateMapper.map(it) })
    }
}
