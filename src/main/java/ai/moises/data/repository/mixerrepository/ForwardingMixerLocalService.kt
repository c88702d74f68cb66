/*
 * Adapts a MixerStateDataSource to the repository's calls on a task's stored mixer state. Each set
 * call passes its arguments through to one data source update. The clear calls, except
 * clearTracks, first rebuild a default state from the task and then write back just the matching
 * field. setupInitialMixerState seeds a task's state once and leaves any later changes in place.
 */
package ai.moises.data.repository.mixerrepository

import ai.moises.audiomixer.Balance
import ai.moises.data.dao.MixerStateDataSource
import ai.moises.data.model.LocalTrack
import ai.moises.data.model.MetronomeSignature
import ai.moises.data.model.MixerStateEntity
import ai.moises.data.model.TimeRegion
import ai.moises.data.model.Track
import ai.moises.data.model.TrackType
import ai.moises.domain.model.PlayableTask

/**
 * The mixer repository's local side: each call is one write or read on the mixer state stored for
 * the task (mixerLocalService, the MixerStateDAO). The clear calls restore the value of the state
 * built from the task's own tracks.
 */
class ForwardingMixerLocalService(
    private val mixerLocalService: MixerStateDataSource
) {
    /** The name the repository gives to [mixerLocalService]. */
    internal val localService get() = mixerLocalService

    /**
     * Builds the default from only the task's LocalTrack entries plus its separation type. It is
     * rebuilt on every call, so it follows whatever tracks the task holds at that moment.
     */
    private fun defaultState(task: PlayableTask): MixerStateEntity =
        MixerStateEntity.fromTracks(task.tracks.filterIsInstance<LocalTrack>(), task.separationType)

    suspend fun clearCapo(task: PlayableTask) = mixerLocalService.updateCapo(task, defaultState(task).capo)

    suspend fun clearCountIn(task: PlayableTask) {
        // A missing default count-in becomes 0, and the enabled flag is derived from the value.
        // For example, a default of 4 is stored as 4 enabled, while no default is stored as 0
        // disabled.
        val countIn = defaultState(task).countIn ?: 0
        mixerLocalService.updateCountIn(task, countIn, countIn > 0)
    }

    /**
     * Unlike the other clear calls, this never builds the default state; the given tracks go to
     * resetMixerState as they are.
     */
    suspend fun clearTracks(task: PlayableTask, tracks: List<Track>) = mixerLocalService.resetMixerState(task, tracks)

    suspend fun clearPitch(task: PlayableTask) = mixerLocalService.updatePitch(task, defaultState(task).pitchSemitones)

    suspend fun clearSpeed(task: PlayableTask) = mixerLocalService.updateSpeed(task, defaultState(task).speed)

    suspend fun clearTrackBalance(task: PlayableTask, trackId: String) {
        // If the default state has no entry with this track id, the method returns without
        // writing, so the stored balance stays as it was.
        val default = defaultState(task).tracksStates.firstOrNull { it.trackId == trackId } ?: return
        // The default entry's left and right volumes are written through the by-id pan update, the
        // same path setTrackBalanceById uses.
        mixerLocalService.updateTrackPanById(task, trackId, default.leftVolume, default.rightVolume)
    }

    suspend fun setCapo(task: PlayableTask, capo: Int) = mixerLocalService.updateCapo(task, capo)

    suspend fun setCountIn(task: PlayableTask, countIn: Int, enabled: Boolean) =
        mixerLocalService.updateCountIn(task, countIn, enabled)

    suspend fun setMetronomeBlocked(task: PlayableTask, trackType: TrackType, blocked: Boolean) =
        mixerLocalService.updateTrackIsBlocked(task, trackType, blocked)

    suspend fun setMetronomeSignature(task: PlayableTask, signature: MetronomeSignature) =
        mixerLocalService.updateMetronomeSignature(task, signature)

    suspend fun setPitch(task: PlayableTask, pitch: Int) = mixerLocalService.updatePitch(task, pitch)

    suspend fun setSpeed(task: PlayableTask, speed: Float) = mixerLocalService.updateSpeed(task, speed)

    suspend fun setTrackActivatedStateByType(task: PlayableTask, trackType: TrackType, activated: Boolean) =
        mixerLocalService.updateTrackActivatedState(task, trackType, activated)

    suspend fun setTrackActivatedStateById(task: PlayableTask, trackId: String, activated: Boolean) =
        mixerLocalService.updateTrackActivatedStateById(task, trackId, activated)

    /**
     * The Balance is split into its left and right parts because the data source's pan updates
     * take the two sides separately.
     */
    suspend fun setTrackBalanceByType(task: PlayableTask, trackType: TrackType, balance: Balance) =
        mixerLocalService.updateTrackPan(task, trackType, balance.left, balance.right)

    suspend fun setTrackBalanceById(task: PlayableTask, trackId: String, balance: Balance) =
        mixerLocalService.updateTrackPanById(task, trackId, balance.left, balance.right)

    suspend fun setTrackVolumeByType(task: PlayableTask, trackType: TrackType, volume: Float) =
        mixerLocalService.updateTrackVolume(task, trackType, volume)

    suspend fun setTrackVolumeBeforeSliding(task: PlayableTask, trackId: String, volume: Float) =
        mixerLocalService.updateTrackVolumeBeforeSliding(task, trackId, volume)

    suspend fun setTrackVolumeById(task: PlayableTask, trackId: String, volume: Float) =
        mixerLocalService.updateTrackVolumeById(task, trackId, volume)

    /**
     * The data source takes the region before the task, the reverse of this method's parameter
     * order.
     */
    suspend fun setTrim(task: PlayableTask, trim: TimeRegion) = mixerLocalService.updateTrim(trim, task)

    suspend fun getMixerState(task: PlayableTask): MixerStateEntity? = mixerLocalService.getMixerState(task)

    /** A task with no stored state starts from the default one. */
    suspend fun setupInitialMixerState(task: PlayableTask, initialState: MixerStateEntity) {
        // An existing state is never overwritten, so calling this again after the user has changed
        // the mix keeps those changes.
        if (mixerLocalService.getMixerState(task) == null) mixerLocalService.setMixerState(task, initialState)
    }
}

/** The name the app component gives this class. */
typealias MixerLocalServiceWrapper = ForwardingMixerLocalService
