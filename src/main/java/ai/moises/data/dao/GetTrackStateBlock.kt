/*
 * Finds the stored state of one track by reading the task's mixer state from shared preferences
 * only, bypassing the DAO cache.
 */
package ai.moises.data.dao

import ai.moises.data.model.Track
import ai.moises.data.model.TrackStateEntity
import ai.moises.domain.model.PlayableTask
import kotlinx.coroutines.CoroutineScope

class GetTrackStateBlock(
    private val dao: MixerStateDAO,
    private val playableTask: PlayableTask,
    private val track: Track
) : suspend (CoroutineScope) -> TrackStateEntity {
    override suspend fun invoke(p1: CoroutineScope): TrackStateEntity {
        val mixerState = dao.mixerStateSharedPreferences.getMixerState(
            playableTask.taskId,
            playableTask.tracks
        )
        // No saved mixer state, or no entry whose trackId matches the track's id, yields a fresh
        // state built from the track, so the result is never null.
        return mixerState?.tracksStates.orEmpty()
            .firstOrNull { state -> state.trackId == track.id }
            ?: TrackStateEntity.fromTrack(track)
    }
}
