/*
 * Keeps each task's mixer settings in shared preferences and mirrors every write into a per-task
 * state flow that observers can collect. Reads always come from storage through getMixerState, and
 * writes go through setMixerState, which saves first and then publishes to the task's flow. The
 * update and reset methods run their read-modify-write under one mutex, so two of them cannot read
 * the same old state and overwrite each other. A second mutex guards creation of the cached flows.
 * Most public methods switch to Dispatchers.IO and hand a copy-lambda to updateMixerState or the
 * track-state helpers.
 */
package ai.moises.data.dao

import ai.moises.data.model.MetronomeSignature
import ai.moises.data.model.LocalTrack
import ai.moises.data.model.MixerStateEntity
import ai.moises.data.model.TaskSeparationType
import ai.moises.data.model.TimeRegion
import ai.moises.data.model.Track
import ai.moises.data.model.TrackStateEntity
import ai.moises.data.model.TrackType
import ai.moises.data.sharedpreferences.MixerStateSharedPreferences
import ai.moises.domain.model.PlayableTask
import ai.moises.utils.LastCallMutex
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Implements MixerStateDataSource over MixerStateSharedPreferences, keyed by taskId.
 */
class MixerStateDAO(
    private val scope: CoroutineScope,
    private val mixerStateSharedPreferences: MixerStateSharedPreferences
) : MixerStateDataSource {

    // SharedFlows for each task. Each task flow holds the current MixerStateEntity of this task.
    private val cache = HashMap<String, MutableStateFlow<MixerStateEntity?>>()
    private val jobTracker = LastCallMutex()

    // Mutex to make track state or mixer state updates atomic
    private val mutex = Mutex()

    // Guards creation of the per-task flows in cache
    private val cacheMutex = Mutex()

    /**
     * Publishes the entity to the task's flow, creating the flow on first use. If the flow is
     * created here, it is first seeded from storage, which setMixerState has just written, and
     * then set to this same entity.
     */
    private suspend fun emmitMixerState(
        task: PlayableTask,
        entity: MixerStateEntity
    ) {
        var flow = getFlowForTaskId(task)
        flow.value = entity
    }

    /**
     * Selects every track state whose id equals trackId, so duplicate ids are all updated. If no
     * id matches, the unchanged state is still saved and emitted.
     */
    internal suspend fun updateTrackStateByTrackId(
        task: PlayableTask,
        trackId: String,
        update: TrackStateEntity.(TrackStateEntity) -> TrackStateEntity,
    ) {
        updateTrackState(task, update) { trackStates ->
            trackStates.indices.filter { trackStates[it].id == trackId }
        }
    }

    /**
     * Matches by type, so several tracks can change at once. For example, with states typed [A, B,
     * A] and type A, indices 0 and 2 get the update.
     */
    internal suspend fun updateTrackStateByTrackType(
        task: PlayableTask,
        type: TrackType,
        update: TrackStateEntity.(TrackStateEntity) -> TrackStateEntity,
    ) {
        updateTrackState(task, update) { trackStates ->
            trackStates.indices.filter { trackStates[it].type == type }
        }
    }

    // Applies the update to every track state whose index is selected by indices
    private suspend fun updateTrackState(
        task: PlayableTask,
        update: TrackStateEntity.(TrackStateEntity) -> TrackStateEntity,
        indices: (List<TrackStateEntity>) -> List<Int>
    ) {
        // kotlinx Mutex is not reentrant, so nothing called inside this block may lock mutex
        // again. setMixerState and getMixerState do not take it.
        mutex.withLock {
            // When storage has no state for the task, nothing is written or emitted.
            getMixerState(task)?.let {
                val newTrackStates = it.tracksStates.toMutableList()

                // Indices are chosen on the unmodified copy before any update runs. The lambda
                // gets the same track state both as receiver and as argument.
                indices(newTrackStates).forEach { trackStateIndex ->
                    val newTrackState = newTrackStates[trackStateIndex].update(newTrackStates[trackStateIndex])
                    if (newTrackState != newTrackStates[trackStateIndex]) {
                        newTrackStates[trackStateIndex] = newTrackState
                    }
                }

                // Once the stored state exists, this path always saves and emits, even when no
                // index matched or nothing changed. A StateFlow does not re-notify collectors for
                // a value equal to its current one.
                val newMixer = it.copy(tracksStates = newTrackStates)
                setMixerState(task, newMixer)
            }
        }
    }

    // Creates the task's flow from the stored mixer state on first access
    private suspend fun getFlowForTaskId(
        task: PlayableTask
    ): MutableStateFlow<MixerStateEntity?> {
        val taskId = task.taskId
        // Holding cacheMutex makes concurrent first calls for one taskId share a single flow
        // instead of each creating its own.
        return cacheMutex.withLock { cache.getOrPut(taskId) {
            val initialState = getMixerState(task)
            MutableStateFlow(initialState)
        } }
    }

    /**
     * The action may return null to cancel the write. A non-null result replaces the whole stored
     * state.
     */
    internal suspend fun updateMixerState(
        task: PlayableTask,
        action: MixerStateEntity.(MixerStateEntity) -> MixerStateEntity?
    ) {
        mutex.withLock {
            getMixerState(task)?.let {
                val newState = it.action(it)
                if (newState != null) {
                    setMixerState(task, newState)
                }
            }
        }
    }

    override suspend fun updateTrackIsBlocked(
        task: PlayableTask,
        type: TrackType,
        isBlocked: Boolean
    ) {
        withContext(Dispatchers.IO) {
            updateTrackStateByTrackType(task, type) { it.copy(isBlocked = isBlocked) }
        }
    }

    override suspend fun updateSpeed(task: PlayableTask, speed: Float) {
        withContext(Dispatchers.IO) {
            updateMixerState(task) { it.copy(speed = speed) }
        }
    }

    override suspend fun updateCapo(task: PlayableTask, capo: Int) {
        withContext(Dispatchers.IO) {
            updateMixerState(task) { it.copy(capo = capo) }
        }
    }

    /**
     * Reads from storage, not from the cached flow, and returns the first state whose id matches
     * the track's id. It returns null when there is no state or no match.
     */
    override suspend fun getTrackState(task: PlayableTask, track: Track): TrackStateEntity? {
        return withContext(Dispatchers.IO) {
            getMixerState(task)?.tracksStates?.firstOrNull { it.id == track.id }
        }
    }

    override suspend fun updateTrim(region: TimeRegion, task: PlayableTask) {
        withContext(Dispatchers.IO) {
            updateMixerState(task) { it.copy(trim = region) }
        }
    }

    /**
     * Adds the track state only if none with the same id exists. An existing entry is left as it
     * is and is not replaced by the passed one. In both cases the resulting state is saved,
     * emitted and returned.
     */
    override suspend fun addTrackState(
        task: PlayableTask,
        updatedTrackState: TrackStateEntity
    ): MixerStateEntity? {
        mutex.withLock {
            // Returns null without writing when the task has no stored state.
            val state = getMixerState(task) ?: return null
            val newTrackStates = state.tracksStates.toMutableList()

            val trackState = newTrackStates.firstOrNull { it.id == updatedTrackState.id }
            var updatedState = state
            if (trackState == null) {
                newTrackStates.add(updatedTrackState)
                updatedState = updatedState.copy(tracksStates = newTrackStates)
            }
            setMixerState(task, updatedState)
            return updatedState
        }
    }

    override suspend fun updatePitch(task: PlayableTask, pitch: Int) {
        withContext(Dispatchers.IO) {
            updateMixerState(task) { it.copy(pitchSemitones = pitch) }
        }
    }

    override suspend fun updateTrackPan(
        task: PlayableTask,
        type: TrackType,
        volume: Float,
        pan: Float
    ) {
        withContext(Dispatchers.IO) {
            // The two values are the left and right volumes (the balance's sides).
            updateTrackStateByTrackType(task, type) { it.copy(leftVolume = volume, rightVolume = pan) }
        }
    }

    override suspend fun updateTrackVolume(task: PlayableTask, type: TrackType, volume: Float) {
        withContext(Dispatchers.IO) {
            updateTrackStateByTrackType(task, type) { it.copy(volume = volume) }
        }
    }

    /**
     * Returns the same cached flow that setMixerState updates, exposed read-only. Repeated calls
     * for one taskId share it.
     */
    override suspend fun getMixerStateFlow(task: PlayableTask): StateFlow<MixerStateEntity?> =
        getFlowForTaskId(task)

    /**
     * Saves before emitting, so a collector that reacts by reading storage sees the new value.
     * This method does not lock mutex, so a direct call is not serialized with the update methods.
     */
    override suspend fun setMixerState(
        task: PlayableTask,
        mixer: MixerStateEntity
    ) {
        withContext(Dispatchers.IO) {
            mixerStateSharedPreferences.saveMixerState(task.taskId, mixer)
            emmitMixerState(task, mixer)
        }
    }

    override suspend fun updateMetronomeSignature(
        task: PlayableTask,
        signature: MetronomeSignature
    ) {
        withContext(Dispatchers.IO) {
            updateMixerState(task) { it.copy(metronomeSignature = signature) }
        }
    }

    override suspend fun updateTrackPanById(
        task: PlayableTask,
        trackId: String,
        volume: Float,
        pan: Float
    ) {
        withContext(Dispatchers.IO) {
            updateTrackStateByTrackId(task, trackId) { it.copy(leftVolume = volume, rightVolume = pan) }
        }
    }

    /**
     * Rebuilds defaults from the task's own track list.
     */
    override suspend fun resetMixerStateToDefault(task: PlayableTask) {
        resetMixerState(task, task.tracks)
    }

    override suspend fun updateCountIn(task: PlayableTask, beats: Int, enabled: Boolean) {
        withContext(Dispatchers.IO) {
            updateMixerState(task) {
                // The stored count-in is the number of beats (0 is off), whatever the flag its callers pass.
                it.copy(countIn = beats)
            }
        }
    }

    override suspend fun updateTrackVolumeBeforeSliding(
        task: PlayableTask,
        trackId: String,
        volume: Float
    ) {
        withContext(Dispatchers.IO) {
            updateTrackStateByTrackId(task, trackId) { it.copy(volumeBeforeSliding = volume) }
        }
    }

    override suspend fun updateTrackActivatedStateById(
        task: PlayableTask,
        trackId: String,
        isActivated: Boolean
    ) {
        withContext(Dispatchers.IO) {
            updateTrackStateByTrackId(task, trackId) { it.copy(isActivated = isActivated) }
        }
    }

    override suspend fun updateTrackVolumeById(task: PlayableTask, trackId: String, volume: Float) {
        withContext(Dispatchers.IO) {
            updateTrackStateByTrackId(task, trackId) { it.copy(volume = volume) }
        }
    }

    override suspend fun getMixerState(task: PlayableTask): MixerStateEntity? {
        return withContext(Dispatchers.IO) {
            mixerStateSharedPreferences.getMixerState(task.taskId, task.tracks)
        }
    }

    override suspend fun updateTaskSeparationType(
        task: PlayableTask,
        separationType: TaskSeparationType
    ) {
        withContext(Dispatchers.IO) {
            updateMixerState(task) { it.copy(taskSeparationType = separationType) }
        }
    }

    override suspend fun updateTrackActivatedState(
        task: PlayableTask,
        type: TrackType,
        isActivated: Boolean
    ) {
        withContext(Dispatchers.IO) {
            updateTrackStateByTrackType(task, type) { it.copy(isActivated = isActivated) }
        }
    }

    override suspend fun updateDuration(task: PlayableTask, duration: Long) {
        withContext(Dispatchers.IO) {
            updateMixerState(task) { it.copy(duration = duration) }
        }
    }

    /**
     * Replaces the whole state, including speed, pitch and trim, with a fresh entity, under the
     * same mutex as the updates.
     */
    override suspend fun resetMixerState(task: PlayableTask, tracks: List<Track>) {
        mutex.withLock {
            // Only LocalTrack entries are kept, so any other track in the list gets no track state
            // in the rebuilt mixer.
            val mixer = MixerStateEntity.fromTracks(tracks.filterIsInstance<LocalTrack>(), task.separationType)
            setMixerState(task, mixer)
        }
    }
}
