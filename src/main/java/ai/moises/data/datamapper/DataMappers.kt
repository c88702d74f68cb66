/*
 * Gathers the ModelMapper mappers under the names that callers use. Two are cast to typed
 * DataMapper interfaces, and the rest are exposed as ModelMapper holds them.
 */
package ai.moises.data.datamapper

import ai.moises.data.model.MixerStateEntity
import ai.moises.data.model.TrackStateEntity
import app.paywall.model.MixerState
import app.paywall.model.TrackState

/** The mappers the repositories and remote services reach by name. */
object DataMappers {
    /**
     * Only the DataMapper interface is checked at run time, because the type arguments are erased.
     */
    @Suppress("UNCHECKED_CAST")
    val mixerStateMapper = ModelMapper.MixerStateMapper as DataMapper<MixerStateEntity, MixerState>
    @Suppress("UNCHECKED_CAST")
    val trackStateMapper = ModelMapper.TrackStateMapper as DataMapper<TrackStateEntity, TrackState>
    val remoteTaskMapper = ModelMapper.TaskMapper
    val separationInputMapper = ModelMapper.TaskSeparationMapper
    val beatsMapper = ModelMapper.BeatsMapper
    val beatChordMapper = ModelMapper.BeatChordsMapper
}
