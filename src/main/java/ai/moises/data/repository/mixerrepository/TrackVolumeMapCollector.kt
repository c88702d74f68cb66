/*
 * Passes each mixer state to the repository's getChangedTracksMap and emits the resulting
 * String-to-Boolean map downstream.
 */
package ai.moises.data.repository.mixerrepository

import ai.moises.data.model.MixerStateEntity
import kotlinx.coroutines.flow.FlowCollector

internal class TrackVolumeMapCollector(
    private val downstream: FlowCollector<Map<String, Boolean>>,
    private val repository: MixerRepositoryImpl
) : FlowCollector<MixerStateEntity?> {
    override suspend fun emit(value: MixerStateEntity?) {
        // The value, null included, is passed through unchecked.
        val changedTracks = repository.getChangedTracksMap(value)
        downstream.emit(changedTracks)
    }
}
