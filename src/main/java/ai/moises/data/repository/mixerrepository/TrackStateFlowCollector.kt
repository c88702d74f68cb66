/*
 * Follows one track through a stream of mixer states. For each state it picks the entry whose
 * track id equals the held track's id, copies that entry's fields into a TrackState, and emits it
 * downstream.
 */
package ai.moises.data.repository.mixerrepository

import ai.moises.data.model.MixerStateEntity
import ai.moises.data.model.Track
import kotlinx.coroutines.flow.FlowCollector
import app.paywall.model.TrackState

class TrackStateFlowCollector(
    private val downstream: FlowCollector<TrackState>,
    private val track: Track
) : FlowCollector<MixerStateEntity?> {

    override suspend fun emit(value: MixerStateEntity?) {
        // Find the state entry of this collector's track and map it to the domain state
        val trackState = value?.tracksStates
            ?.firstOrNull { it.trackId == track.id }
            ?.let { entity ->
                TrackState(
                    entity.title,
                    entity.trackType,
                    entity.volume,
                    entity.balance,
                    entity.isMuted,
                    entity.trackId,
                    entity.isSoloed,
                    entity.isSelected,
                    entity.isVisible
                )
            }
        // A null mixer state, or a state without this track, emits nothing, so downstream only
        // receives values while the track is present.
        if (trackState != null) {
            downstream.emit(trackState)
        }
    }
}
