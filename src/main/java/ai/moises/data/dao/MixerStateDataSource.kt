/*
 * Declares the suspend operations that read, observe, replace and reset one task's stored mixer
 * state, and that change single settings in it, each keyed by a PlayableTask. Track-level changes
 * address a track either by TrackType or by track id.
 */
package ai.moises.data.dao

import ai.moises.data.model.MetronomeSignature
import ai.moises.data.model.MixerStateEntity
import ai.moises.data.model.TaskSeparationType
import ai.moises.data.model.TimeRegion
import ai.moises.data.model.Track
import ai.moises.data.model.TrackStateEntity
import ai.moises.data.model.TrackType
import ai.moises.domain.model.PlayableTask
import kotlinx.coroutines.flow.StateFlow

/** Each task's mixer state kept on the device (implemented by MixerStateDAO). */
interface MixerStateDataSource {
    /**
     * This and the other TrackType-based updates have counterparts that take a track id string
     * instead, such as updateTrackPanById.
     */
    suspend fun updateTrackIsBlocked(task: PlayableTask, type: TrackType, isBlocked: Boolean)
    suspend fun updateSpeed(task: PlayableTask, speed: Float)
    suspend fun updateCapo(task: PlayableTask, capo: Int)
    suspend fun getTrackState(task: PlayableTask, track: Track): TrackStateEntity?
    suspend fun updateTrim(region: TimeRegion, task: PlayableTask)
    /**
     * Unlike the other updates, this one returns a MixerStateEntity, which may be null.
     */
    suspend fun addTrackState(task: PlayableTask, updatedTrackState: TrackStateEntity): MixerStateEntity?
    suspend fun updatePitch(task: PlayableTask, pitch: Int)
    /**
     * Pan updates take a volume as well as the pan value.
     */
    suspend fun updateTrackPan(task: PlayableTask, type: TrackType, volume: Float, pan: Float)
    suspend fun updateTrackVolume(task: PlayableTask, type: TrackType, volume: Float)
    /**
     * This is for observing changes. getMixerState gives a single nullable read instead.
     */
    suspend fun getMixerStateFlow(task: PlayableTask): StateFlow<MixerStateEntity?>
    suspend fun setMixerState(task: PlayableTask, mixer: MixerStateEntity)
    suspend fun updateMetronomeSignature(task: PlayableTask, signature: MetronomeSignature)
    suspend fun updateTrackPanById(task: PlayableTask, trackId: String, volume: Float, pan: Float)
    /**
     * This takes only the task, while resetMixerState also receives a list of tracks.
     */
    suspend fun resetMixerStateToDefault(task: PlayableTask)
    suspend fun updateCountIn(task: PlayableTask, beats: Int, enabled: Boolean)
    suspend fun updateTrackVolumeBeforeSliding(task: PlayableTask, trackId: String, volume: Float)
    suspend fun updateTrackActivatedStateById(task: PlayableTask, trackId: String, isActivated: Boolean)
    suspend fun updateTrackVolumeById(task: PlayableTask, trackId: String, volume: Float)
    suspend fun getMixerState(task: PlayableTask): MixerStateEntity?
    suspend fun updateTaskSeparationType(task: PlayableTask, separationType: TaskSeparationType)
    suspend fun updateTrackActivatedState(task: PlayableTask, type: TrackType, isActivated: Boolean)
    suspend fun updateDuration(task: PlayableTask, duration: Long)
    suspend fun resetMixerState(task: PlayableTask, tracks: List<Track>)
}
