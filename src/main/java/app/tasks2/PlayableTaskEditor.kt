/*
 * Declares suspending operations that edit a PlayableTask: loop and segment ranges, speed, pitch,
 * count-in, metronome, playback position, mixer, stems and the track list. Each method takes the
 * task it edits and returns Unit, so it must be called from a coroutine or another suspend
 * function.
 */
package app.tasks2

import ai.moises.data.model.MetronomeSignature
import ai.moises.data.model.MixerStateEntity
import ai.moises.data.model.TaskSeparationType
import ai.moises.data.model.TimeRegion
import ai.moises.data.model.Track
import ai.moises.data.model.TrackStateEntity
import ai.moises.data.model.TrackType
import ai.moises.domain.model.PlayableTask

interface PlayableTaskEditor {
    /**
     * The region is the only nullable argument in this interface.
     */
    suspend fun setLoopRegion(region: TimeRegion?, playableTask: PlayableTask)
    suspend fun setSegmentRange(playableTask: PlayableTask, segmentId: String, startTime: Float, endTime: Float)
    suspend fun setSpeed(playableTask: PlayableTask, speed: Float)
    suspend fun setPitchShift(playableTask: PlayableTask, semitones: Int)
    /**
     * Takes both a bar count and an enabled flag, while setCountInBars takes only the count.
     */
    suspend fun setCountIn(playableTask: PlayableTask, bars: Int, enabled: Boolean)
    suspend fun setCountInBars(playableTask: PlayableTask, bars: Int)
    suspend fun setMetronomeSignature(playableTask: PlayableTask, signature: MetronomeSignature)
    /**
     * Unlike the setters around it, this takes no value to apply.
     */
    suspend fun toggleMetronome(playableTask: PlayableTask)
    /**
     * Position is a Long in milliseconds, while segment start and end times are Float values.
     */
    suspend fun setPlaybackPosition(playableTask: PlayableTask, positionMs: Long)
    suspend fun applyMixerState(task: PlayableTask, mixerState: MixerStateEntity)
    /**
     * Track-level settings are addressed by TrackType.
     */
    suspend fun setTrackSolo(task: PlayableTask, type: TrackType, enabled: Boolean)
    suspend fun setTrackVolume(task: PlayableTask, type: TrackType, volume: Float)
    suspend fun setTrackVolumeAndPan(task: PlayableTask, type: TrackType, volume: Float, pan: Float)

    /**
     * Stems are addressed by a String name rather than a TrackType.
     */
    suspend fun setStemVolume(playableTask: PlayableTask, name: String, volume: Float)
    suspend fun setStemMuted(playableTask: PlayableTask, name: String, muted: Boolean)
    suspend fun setStemPan(playableTask: PlayableTask, name: String, pan: Float)

    suspend fun resetMixer(playableTask: PlayableTask)
    /**
     * setTracks takes a whole list, addTrack takes one Track, and clearTracks takes no track
     * argument.
     */
    suspend fun setTracks(task: PlayableTask, tracks: List<Track>)
    suspend fun addTrack(task: PlayableTask, newTrack: Track)
    suspend fun clearTracks(task: PlayableTask)
    suspend fun updateTrackState(task: PlayableTask, trackState: TrackStateEntity)
    suspend fun setSeparationType(task: PlayableTask, type: TaskSeparationType)
    suspend fun setTrackEnabled(task: PlayableTask, type: TrackType, enabled: Boolean)
}
