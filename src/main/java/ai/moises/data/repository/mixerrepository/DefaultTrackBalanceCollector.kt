/*
 * Maps each incoming mixer state to one Boolean from the repository's isTrackStateChanged check
 * for a single fixed track id, passing null states to that check unchanged.
 */
package ai.moises.data.repository.mixerrepository

import ai.moises.data.model.MixerStateEntity
import kotlinx.coroutines.flow.FlowCollector

internal class DefaultTrackBalanceCollector(
    private val downstream: FlowCollector<Boolean>,
    private val repository: MixerRepositoryImpl,
    private val trackId: String
) : FlowCollector<MixerStateEntity?> {
    override suspend fun emit(value: MixerStateEntity?) {
        downstream.emit(repository.isTrackStateChanged(trackId, value))
    }
}
