/*
 * Declares the mixer state calls for the playing task: setters and resetters for capo, count-in,
 * pitch, speed, trim, the metronome, and each track's volume, balance and activation. Readers hand
 * out each value and its change flags as StateFlows. Every StateFlow this interface returns is
 * nullable, so callers must cope with a missing flow. setupTask takes the task the state belongs
 * to, while a few suspending calls name their task explicitly.
 */
package ai.moises.data.repository.mixerrepository

import ai.moises.audiomixer.AudioMixConfig
import ai.moises.audiomixer.Balance
import ai.moises.data.model.LocalTrack
import ai.moises.data.model.MetronomeSignature
import ai.moises.data.model.MixerStateEntity
import ai.moises.data.model.TaskSeparationType
import ai.moises.data.model.TimeRegion
import ai.moises.data.model.Track
import ai.moises.data.model.TrackStateEntity
import ai.moises.data.model.TrackType
import ai.moises.domain.model.PlayableTask
import kotlinx.coroutines.flow.StateFlow
import app.paywall.model.MixerState
import app.paywall.model.TrackState

/**
 * The mixer repository: the mixer state of the playing task (tracks, volumes, pitch, speed, trim, count-in, metronome).
 */
interface MixerRepositoryCallbacks {
    /**
     * Of the reset calls only resetMixerState and resetTrackBalanceById take arguments: a track
     * list and a single track's id.
     */
    fun resetCapo()
    fun resetCountIn()
    fun resetMixerState(tracks: ArrayList<Track>)
    fun resetPitch()
    fun resetSpeed()
    fun resetTrackBalanceById(trackId: String)
    fun setCapo(capo: Int)
    fun setCountIn(countIn: Int, enabled: Boolean)
    /**
     * The parameter type admits only the metronome track type, so no other track can be blocked
     * through this call.
     */
    fun setIsBlocked(trackType: TrackType.Metronome, blocked: Boolean)
    fun setMetronomeSignature(metronomeSignature: MetronomeSignature)
    fun setPitch(pitch: Int)
    fun setSpeed(speed: Float)
    fun setTrackActivatedState(trackType: TrackType, activated: Boolean)
    fun setTrackActivatedStateById(trackId: String, activated: Boolean)
    fun setTrackBalance(trackType: TrackType, balance: Balance)
    fun setTrackBalanceById(trackId: String, balance: Balance)
    /**
     * Only the metronome is addressed by type here; other tracks' volumes are set by id through
     * setTrackVolumeById.
     */
    fun setTrackVolume(trackType: TrackType.Metronome, volume: Float)
    fun setTrackVolumeBeforeSliding(trackId: String, volume: Float)
    fun setTrackVolumeById(trackId: String, volume: Float)
    fun setTrim(trim: TimeRegion)
    /**
     * The task is nullable, so the signature allows a call with null.
     */
    suspend fun setupTask(task: PlayableTask?)
    fun getTasksFlow(): kotlinx.coroutines.flow.Flow<List<PlayableTask>>
    fun addTrackStateToDefaultMixerState(trackStateEntity: TrackStateEntity)
    fun getCapoFlow(): StateFlow<Int>?
    fun getCountInFlow(): StateFlow<Int>?
    fun getMetronomeSignatureFlow(): StateFlow<MetronomeSignature>?
    fun getMetronomeTrackStateFlow(): StateFlow<TrackState?>?
    suspend fun getMixerState(task: PlayableTask): MixerStateEntity?
    fun getMixerStateFlow(): StateFlow<MixerState?>?
    fun getTrackChangesFlow(): StateFlow<Map<String, Boolean>>?
    fun getPitchFlow(): StateFlow<Int>?
    fun getSpeedFlow(): StateFlow<Float>?
    fun getAudioMixConfig(track: LocalTrack): AudioMixConfig?
    suspend fun getTrackState(track: Track): TrackState?
    suspend fun getTrackStateFlow(track: Track): StateFlow<TrackState?>?
    fun getTrimFlow(): StateFlow<TimeRegion>?
    fun isCountInChanged(): StateFlow<Boolean>?
    fun isDifferentFromDefault(): StateFlow<Boolean>?
    fun isPitchChanged(): StateFlow<Boolean>?
    fun isSpeedChanged(): StateFlow<Boolean>?
    fun isTrackChangedFlow(trackId: String): StateFlow<Boolean>?
    fun isTrimChanged(): StateFlow<Boolean>?
    suspend fun setTaskSeparationTypeOnMixerState(task: PlayableTask, separationType: TaskSeparationType?)
    /**
     * Unlike setTrim, these suspend and name the task they change.
     */
    suspend fun updateDuration(task: PlayableTask, duration: Long)
    suspend fun updateTrim(trim: TimeRegion, task: PlayableTask)
}
