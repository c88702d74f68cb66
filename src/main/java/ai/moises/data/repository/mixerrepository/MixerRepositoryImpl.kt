/*
 * Keeps the mixer settings of the one task that is set up at a time and exposes them as flows.
 * setupTask sets the current task, swaps in that task's mixer-state flow from the local service,
 * and, for a new task id, builds a default state from the task's local tracks. Every setter
 * launches in the repository scope, reads the current task when it runs, and passes the change to
 * the local data source. The getters and the is*Changed flows map the stored state, often against
 * the default, so they should be called after setupTask has set mixerStateFlow.
 */
package ai.moises.data.repository.mixerrepository

import ai.moises.audiomixer.AudioMixConfig
import ai.moises.audiomixer.Balance
import ai.moises.data.datamapper.DataMappers
import ai.moises.data.model.LocalTrack
import ai.moises.data.model.MetronomeSignature
import ai.moises.data.model.MixerStateEntity
import ai.moises.data.model.TaskSeparationType
import ai.moises.data.model.TimeRegion
import ai.moises.data.model.Track
import ai.moises.data.model.TrackStateEntity
import ai.moises.data.model.TrackType
import ai.moises.data.model.operations.BPMOperation
import ai.moises.data.model.operations.LegacyBPMOperation
import ai.moises.domain.model.PlayableTask
import ai.moises.extension.findOrNull
import ai.moises.player.mixer.MetronomeDefaults
import kotlin.math.pow
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.paywall.model.MixerState
import app.paywall.model.TrackState

internal class MixerRepositoryImpl(
    private val mixerLocalDataSource: ForwardingMixerLocalService,
    private val mixerRepositoryScope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher
) : MixerRepositoryCallbacks, MixerRepositoryObserver {
    /** The name the helper files give to [mixerLocalDataSource]. */
    internal val localDataSource get() = mixerLocalDataSource


    /**
     * Baseline for every is*Changed flow and the changed-tracks map. setupTask rebuilds it only
     * when the task id changes, and addTrackStateToDefaultMixerState can extend it later; it is
     * null while no task is set.
     */
    internal var defaultMixerState: MixerStateEntity? = null

    /**
     * Holds the current task. While it is null, every setter and reset launches a coroutine that
     * returns without touching storage.
     */
    internal val playableTaskFlow: MutableStateFlow<PlayableTask?> = MutableStateFlow(null)
    /**
     * Replaced on each setupTask call with a non-null task. Getters read this field when they are
     * called, so a flow built earlier keeps following the previous task's state.
     */
    internal var mixerStateFlow: StateFlow<MixerStateEntity?>? = null

    /**
     * Only LocalTrack entries shape the default state; other track kinds in the task are dropped
     * here.
     */
    internal fun createMixerState(task: PlayableTask): MixerStateEntity {
        val localTracks = task.tracks.filterIsInstance<LocalTrack>()
        return MixerStateEntity.fromTracks(localTracks, task.separationType)
    }

    /**
     * Like every setter and reset below, this one is fire-and-forget: the task is read when the
     * coroutine runs, not when the method is called, so a setupTask that lands in between
     * redirects the change to the new task.
     */
    override fun resetCapo() {
        mixerRepositoryScope.launch {
            val task = playableTaskFlow.value ?: return@launch
            mixerLocalDataSource.clearCapo(task)
        }
    }

    override fun resetCountIn() {
        mixerRepositoryScope.launch {
            val task = playableTaskFlow.value ?: return@launch
            mixerLocalDataSource.clearCountIn(task)
        }
    }

    override fun resetMixerState(tracks: ArrayList<Track>) {
        mixerRepositoryScope.launch {
            val task = playableTaskFlow.value ?: return@launch
            mixerLocalDataSource.clearTracks(task, tracks)
        }
    }

    override fun resetPitch() {
        mixerRepositoryScope.launch {
            val task = playableTaskFlow.value ?: return@launch
            mixerLocalDataSource.clearPitch(task)
        }
    }

    override fun resetSpeed() {
        mixerRepositoryScope.launch {
            val task = playableTaskFlow.value ?: return@launch
            mixerLocalDataSource.clearSpeed(task)
        }
    }

    override fun resetTrackBalanceById(trackId: String) {
        mixerRepositoryScope.launch {
            val task = playableTaskFlow.value ?: return@launch
            mixerLocalDataSource.clearTrackBalance(task, trackId)
        }
    }

    override fun setCapo(capo: Int) {
        mixerRepositoryScope.launch {
            val task = playableTaskFlow.value ?: return@launch
            mixerLocalDataSource.setCapo(task, capo)
        }
    }

    override fun setCountIn(countIn: Int, enabled: Boolean) {
        mixerRepositoryScope.launch {
            val task = playableTaskFlow.value ?: return@launch
            mixerLocalDataSource.setCountIn(task, countIn, enabled)
        }
    }

    override fun setIsBlocked(trackType: TrackType.Metronome, blocked: Boolean) {
        mixerRepositoryScope.launch {
            val task = playableTaskFlow.value ?: return@launch
            mixerLocalDataSource.setMetronomeBlocked(task, trackType, blocked)
        }
    }

    override fun setMetronomeSignature(metronomeSignature: MetronomeSignature) {
        mixerRepositoryScope.launch {
            val task = playableTaskFlow.value ?: return@launch
            mixerLocalDataSource.setMetronomeSignature(task, metronomeSignature)
        }
    }

    override fun setPitch(pitch: Int) {
        mixerRepositoryScope.launch {
            val task = playableTaskFlow.value ?: return@launch
            mixerLocalDataSource.setPitch(task, pitch)
        }
    }

    override fun setSpeed(speed: Float) {
        mixerRepositoryScope.launch {
            val task = playableTaskFlow.value ?: return@launch
            mixerLocalDataSource.setSpeed(task, speed)
        }
    }

    override fun setTrackActivatedState(trackType: TrackType, activated: Boolean) {
        mixerRepositoryScope.launch {
            val task = playableTaskFlow.value ?: return@launch
            mixerLocalDataSource.setTrackActivatedStateByType(task, trackType, activated)
        }
    }

    override fun setTrackActivatedStateById(trackId: String, activated: Boolean) {
        mixerRepositoryScope.launch {
            val task = playableTaskFlow.value ?: return@launch
            mixerLocalDataSource.setTrackActivatedStateById(task, trackId, activated)
        }
    }

    override fun setTrackBalance(trackType: TrackType, balance: Balance) {
        mixerRepositoryScope.launch {
            val task = playableTaskFlow.value ?: return@launch
            mixerLocalDataSource.setTrackBalanceByType(task, trackType, balance)
        }
    }

    override fun setTrackBalanceById(trackId: String, balance: Balance) {
        mixerRepositoryScope.launch {
            val task = playableTaskFlow.value ?: return@launch
            mixerLocalDataSource.setTrackBalanceById(task, trackId, balance)
        }
    }

    override fun setTrackVolume(trackType: TrackType.Metronome, volume: Float) {
        mixerRepositoryScope.launch {
            val task = playableTaskFlow.value ?: return@launch
            mixerLocalDataSource.setTrackVolumeByType(task, trackType, volume)
        }
    }

    override fun setTrackVolumeBeforeSliding(trackId: String, volume: Float) {
        mixerRepositoryScope.launch {
            val task = playableTaskFlow.value ?: return@launch
            mixerLocalDataSource.setTrackVolumeBeforeSliding(task, trackId, volume)
        }
    }

    override fun setTrackVolumeById(trackId: String, volume: Float) {
        mixerRepositoryScope.launch {
            val task = playableTaskFlow.value ?: return@launch
            mixerLocalDataSource.setTrackVolumeById(task, trackId, volume)
        }
    }

    override fun setTrim(trim: TimeRegion) {
        mixerRepositoryScope.launch {
            val task = playableTaskFlow.value ?: return@launch
            mixerLocalDataSource.setTrim(task, trim)
        }
    }

    /**
     * The state flow is swapped before the task value changes, so anyone reacting to
     * playableTaskFlow already sees the new mixerStateFlow. A null task leaves mixerStateFlow as
     * it was.
     */
    override suspend fun setupTask(task: PlayableTask?) {
        task?.let {
            updateMixerState(it)
        }

        // Two nulls also count as the same task, which only reassigns the value. For a different
        // id, the default is rebuilt before the task is published, and the initial state is
        // written last from that default.
        if (this.playableTaskFlow.value?.taskId == task?.taskId) {
            // Do not reset current mixer configuration if it's the same Task
            this.playableTaskFlow.value = task
        } else {
            this.defaultMixerState = task?.let { createMixerState(it) }
            this.playableTaskFlow.value = task
            setupInitialMixerState()
        }
    }

    /**
     * With a buffer of one, tryEmit can succeed while a collector is still busy. With no
     * collector, the value is not kept because there is no replay.
     */
    private val playerViewModes = kotlinx.coroutines.flow.MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

    /** Chords view mode changes (true: chords shown), as the mixer screen's switch sets them. */
    fun playerViewModeFlow(): kotlinx.coroutines.flow.Flow<Boolean> = playerViewModes

    /**
     * Never suspends; if the single buffer slot is already full, tryEmit returns false and this
     * mode change is lost.
     */
    fun setPlayerViewMode(isChordsMode: Boolean) { playerViewModes.tryEmit(isChordsMode) }

    /** The task the mixer is set up with, as a list (empty while none is). */
    override fun getTasksFlow() = playableTaskFlow.map { listOfNotNull(it) }

    private suspend fun updateMixerState(task: PlayableTask) {
        mixerStateFlow = mixerLocalDataSource.localService.getMixerStateFlow(task)
    }

    /**
     * No-op when there is no default yet. A trackId that is already present keeps its existing
     * default entry, so repeated calls do not add duplicates.
     */
    override fun addTrackStateToDefaultMixerState(trackStateEntity: TrackStateEntity) {
        val currentTracksStates = defaultMixerState?.tracksStates?.toMutableList() ?: return
        if (currentTracksStates.findOrNull { it.trackId == trackStateEntity.trackId } == null) {
            currentTracksStates.add(trackStateEntity)
        }
        defaultMixerState = defaultMixerState?.copy(
            tracksStates = currentTracksStates
        )
    }

    /**
     * The default gets the new track first, so the changed-tracks map reports it as soon as
     * storage emits the state that contains it. Returns null if no task is set or storage returns
     * no state.
     */
    suspend fun appendTrackState(track: Track): MixerState? {
        val trackState = TrackStateEntity.fromTrack(track)
        val task = playableTaskFlow.value ?: return null
        addTrackStateToDefaultMixerState(trackState)
        return mixerLocalDataSource.localService.addTrackState(task, trackState)
            ?.let { DataMappers.mixerStateMapper.map(null, it) }
    }

    /**
     * The same pattern is used by the getters below. The initial value is read from the current
     * state right away, and stateIn with Eagerly starts a new collection in mixerRepositoryScope
     * on each call that lasts as long as that scope. Returns null before any setupTask.
     */
    override fun getCapoFlow(): StateFlow<Int>? {
        val capo = mixerStateFlow?.value?.capo ?: 0
        return mixerStateFlow?.map { it?.capo ?: 0 }
            ?.stateIn(mixerRepositoryScope, SharingStarted.Eagerly, capo)
    }

    override fun getCountInFlow(): StateFlow<Int>? {
        val countIn = mixerStateFlow?.value?.countIn ?: 0
        return mixerStateFlow?.map { it?.countIn ?: 0 }
            ?.stateIn(mixerRepositoryScope, SharingStarted.Eagerly, countIn)
    }

    override fun getMetronomeSignatureFlow(): StateFlow<MetronomeSignature>? {
        val signature = mixerStateFlow?.value?.metronomeSignature ?: MetronomeDefaults.defaultSignature
        return mixerStateFlow?.map { it?.metronomeSignature ?: MetronomeDefaults.defaultSignature }
            ?.stateIn(mixerRepositoryScope, SharingStarted.Eagerly, signature)
    }

    /**
     * When the state has no metronome track, the mapper receives a metronome entity with an empty
     * id rather than null.
     */
    override fun getMetronomeTrackStateFlow(): StateFlow<TrackState?>? {
        val trackState = DataMappers.trackStateMapper.map(null, getMetronomeTrackState(mixerStateFlow?.value))
        return mixerStateFlow?.map { DataMappers.trackStateMapper.map(null, getMetronomeTrackState(it)) }
            ?.stateIn(mixerRepositoryScope, SharingStarted.Eagerly, trackState)
    }

    /** The set-up task's bpm as its BPM operations give it (the legacy one first, truncated), as the metronome reads it. */
    fun getBpmFlow(): Flow<Int?>? = playableTaskFlow.map { task ->
        val ops = task?.operations.orEmpty()
        (ops.filterIsInstance<LegacyBPMOperation>().firstOrNull()?.bpm
            ?: ops.filterIsInstance<BPMOperation>().firstOrNull()?.bpm?.value)?.toInt()
    }

    /** Stores the duration of the task's mixer state, as a migration does before the mixer is set up. */
    override suspend fun updateDuration(task: PlayableTask, duration: Long) =
        mixerLocalDataSource.localService.updateDuration(task, duration)

    /**
     * Passes the trim straight to the local service for the given task, not the current one.
     */
    override suspend fun updateTrim(trim: TimeRegion, task: PlayableTask) =
        mixerLocalDataSource.localService.updateTrim(trim, task)

    /**
     * Runs the read on the injected dispatcher, so callers need not switch context themselves.
     */
    override suspend fun getMixerState(task: PlayableTask): MixerStateEntity? {
        return withContext(dispatcher) {
            mixerLocalDataSource.getMixerState(task)
        }
    }

    /**
     * A null state maps to null rather than to a default MixerState.
     */
    override fun getMixerStateFlow(): StateFlow<MixerState?>? {
        val mixerState = mixerStateFlow?.value?.let { DataMappers.mixerStateMapper.map(null, it) }
        return mixerStateFlow?.map { state -> state?.let { DataMappers.mixerStateMapper.map(null, it) } }
            ?.stateIn(mixerRepositoryScope, SharingStarted.Eagerly, mixerState)
    }

    /** The name the track control states interactor gives to [getTrackChangesFlow]. */
    internal val trackChangesFlow: StateFlow<Map<String, Boolean>>? get() = getTrackChangesFlow()

    /** Stores the task's separation type in its mixer state; a null type leaves it as it is. */
    override suspend fun setTaskSeparationTypeOnMixerState(task: PlayableTask, separationType: TaskSeparationType?) {
        // Returns before any storage call, so a null type never overwrites a stored one.
        separationType ?: return
        mixerLocalDataSource.localService.updateTaskSeparationType(task, separationType)
    }

    /**
     * Recomputed against the current default on each emission; see getChangedTracksMap for which
     * tracks appear.
     */
    override fun getTrackChangesFlow(): StateFlow<Map<String, Boolean>>? {
        val changes = getChangedTracksMap(mixerStateFlow?.value)
        return mixerStateFlow?.map { getChangedTracksMap(it) }
            ?.stateIn(mixerRepositoryScope, SharingStarted.Eagerly, changes)
    }

    override fun getPitchFlow(): StateFlow<Int>? {
        val pitch = mixerStateFlow?.value?.pitchSemitones ?: 0
        return mixerStateFlow?.map { it?.pitchSemitones ?: 0 }
            ?.stateIn(mixerRepositoryScope, SharingStarted.Eagerly, pitch)
    }

    override fun getSpeedFlow(): StateFlow<Float>? {
        val speed = mixerStateFlow?.value?.speed ?: 1.0f
        return mixerStateFlow?.map { it?.speed ?: 1.0f }
            ?.stateIn(mixerRepositoryScope, SharingStarted.Eagerly, speed)
    }

    /**
     * Synchronous snapshot of the latest state. It returns null if no state is loaded yet or the
     * track has no entry. Speed and trim are shared by all tracks, while volume, balance and
     * activation come from the track's own entry.
     */
    override fun getAudioMixConfig(track: LocalTrack): AudioMixConfig? {
        val mixerState = mixerStateFlow?.value ?: return null
        val trackState = mixerState.tracksStates.firstOrNull { it.trackId == track.id } ?: return null
        val speed = mixerState.speed
        // Metronome tracks ignore pitch: 0 semitones gives a factor of 1. For other tracks, +12
        // gives about 2.0 and -12 about 0.5.
        val semitones = if (trackState.type == TrackType.Metronome) 0 else mixerState.pitchSemitones
        val trim = mixerState.trim
        return AudioMixConfig(
            track,
            trackState.volume,
            Balance(trackState.leftVolume, trackState.rightVolume),
            speed,
            // Each semitone scales the pitch by the twelfth root of two
            1.0594631f.pow(semitones),
            44100,
            track.duration,
            trackState.isActivated,
            trim,
        )
    }

    /**
     * Suspends on storage for the current task, falling back to a state built from the track when
     * no task is set.
     */
    override suspend fun getTrackState(track: Track): TrackState? {
        return DataMappers.trackStateMapper.map(null, getCurrentTrackState(track))
    }

    /**
     * The initial value comes from a storage read, while later values come from the shared state
     * flow. A track missing from an emitted state maps to a state freshly built from the track
     * instead of null.
     */
    override suspend fun getTrackStateFlow(track: Track): StateFlow<TrackState?>? {
        val trackState = getTrackState(track)
        return mixerStateFlow?.map { mixerState ->
            val trackStateEntity = mixerState?.tracksStates?.find { it.trackId == track.id }
                ?: TrackStateEntity.fromTrack(track)
            DataMappers.trackStateMapper.map(null, trackStateEntity)
        }?.stateIn(mixerRepositoryScope, SharingStarted.Eagerly, trackState)
    }

    override fun getTrimFlow(): StateFlow<TimeRegion>? {
        val trim = mixerStateFlow?.value?.trim ?: TimeRegion()
        return mixerStateFlow?.map { it?.trim ?: TimeRegion() }
            ?.stateIn(mixerRepositoryScope, SharingStarted.Eagerly, trim)
    }

    /**
     * Emits true while the count-in differs from the default. The default is read again on each
     * emission, but the initial value uses the default at call time.
     */
    override fun isCountInChanged(): StateFlow<Boolean>? {
        // The initial flag compares against the default as it is now; later emissions compare
        // against whatever defaultMixerState holds then.
        val countIn = mixerStateFlow?.value?.countIn
        val countInDefault = countIn != defaultMixerState?.countIn
        return mixerStateFlow?.map { it?.countIn != defaultMixerState?.countIn }
            ?.stateIn(mixerRepositoryScope, SharingStarted.Eagerly, countInDefault)
    }

    /**
     * Emits true when the state differs from the default; false when either the state or the
     * default is missing.
     */
    override fun isDifferentFromDefault(): StateFlow<Boolean>? {
        val currentMixerState = mixerStateFlow?.value
        // This local copy is used only for the initial value; the map lambda reads
        // this.defaultMixerState so a default rebuilt later is honoured.
        val defaultMixerState = defaultMixerState

        val isDefault = if (defaultMixerState != null) {
            // A null current state with a present default counts as default, so the initial value
            // is false.
            currentMixerState?.isEquivalentTo(defaultMixerState) ?: true
        } else {
            true
        }
        return mixerStateFlow?.map { state ->
            !(this.defaultMixerState?.let { state?.isEquivalentTo(it) } ?: true)
        }?.stateIn(mixerRepositoryScope, SharingStarted.Eagerly, !isDefault)
    }

    /**
     * Emits true while the pitch differs from the default. Two nulls compare equal.
     */
    override fun isPitchChanged(): StateFlow<Boolean>? {
        // Example: a current pitch of 2 against a default of 0 gives true; a missing state and a
        // missing default are both null, which gives false.
        val currentPitch = mixerStateFlow?.value?.pitchSemitones
        val defaultPitch = defaultMixerState?.pitchSemitones
        return mixerStateFlow?.map { it?.pitchSemitones != defaultMixerState?.pitchSemitones }
            ?.stateIn(mixerRepositoryScope, SharingStarted.Eagerly, currentPitch != defaultPitch)
    }

    override fun isSpeedChanged(): StateFlow<Boolean>? {
        // Float values are compared with exact equality, so 1.0f against 1.0f is unchanged, but
        // any differing value, however small, counts as changed.
        val currentSpeed = mixerStateFlow?.value?.speed
        val defaultSpeed = defaultMixerState?.speed
        return mixerStateFlow?.map { it?.speed != defaultMixerState?.speed }
            ?.stateIn(mixerRepositoryScope, SharingStarted.Eagerly, currentSpeed != defaultSpeed)
    }

    override fun isTrackChangedFlow(trackId: String): StateFlow<Boolean>? {
        val isTrackChanged = isTrackStateChanged(trackId, mixerStateFlow?.value)
        return mixerStateFlow?.map { isTrackStateChanged(trackId, it) }
            ?.stateIn(mixerRepositoryScope, SharingStarted.Eagerly, isTrackChanged)
    }

    override fun isTrimChanged(): StateFlow<Boolean>? {
        // TimeRegion values are compared with !=, which uses equals.
        val currentTrim = mixerStateFlow?.value?.trim
        val defaultTrim = defaultMixerState?.trim
        return mixerStateFlow?.map { it?.trim != defaultMixerState?.trim }
            ?.stateIn(mixerRepositoryScope, SharingStarted.Eagerly, currentTrim != defaultTrim)
    }

    /**
     * Returns the result of isEquivalentTo between the current and default entries for the id, and
     * true when the default entry is missing or the current one is missing while a default exists.
     */
    internal fun isTrackStateChanged(trackId: String, mixerState: MixerStateEntity?): Boolean {
        val currentTrackState = mixerState?.tracksStates?.find { it.trackId == trackId }
        val defaultTrackState = defaultMixerState?.tracksStates?.find { it.trackId == trackId }
        return defaultTrackState?.let { currentTrackState?.isEquivalentTo(it) } ?: true
    }

    /**
     * Example: current tracks a and b, default only a, with a equivalent to its default, gives
     * {a=false}; a null state gives an empty map.
     */
    internal fun getChangedTracksMap(state: MixerStateEntity?): Map<String, Boolean> {
        val currentTracks = state?.tracksStates ?: return emptyMap()
        val changesMap = mutableMapOf<String, Boolean>()
        for (currentTrack in currentTracks) {
            val defaultTrack =
                defaultMixerState?.tracksStates?.find { it.trackId == currentTrack.trackId }
            // Tracks without a default state are left out of the map
            if (defaultTrack != null) {
                changesMap[currentTrack.trackId] = !currentTrack.isEquivalentTo(defaultTrack)
            }
        }
        return changesMap
    }

    /**
     * Metronome entries are left out on both sides. Only tracks in the default are checked, with
     * equals rather than isEquivalentTo, so extra current tracks do not matter. A null or empty
     * default set returns true.
     */
    internal fun areNonMetronomeTracksEqual(currentState: MixerStateEntity?): Boolean {
        val defaultTracksStates = defaultMixerState?.tracksStates
            ?.filter { it.type != TrackType.Metronome }

        val newTracksStates = currentState?.tracksStates
            ?.filter { it.type != TrackType.Metronome }
        return if (!defaultTracksStates.isNullOrEmpty()) {
            for (defaultTrack in defaultTracksStates) {
                // A default track that is missing from the current state compares with null and
                // ends the check with false.
                if (newTracksStates?.find { it.trackId == defaultTrack.trackId } != defaultTrack) {
                    return false
                }
            }
            true
        } else true
    }

    /**
     * Field values come from the first metronome entry, but it is marked blocked when any
     * metronome entry is blocked. Example: two entries where only the second is blocked gives the
     * first entry with isBlocked true.
     */
    private fun getMetronomeTrackState(mixerState: MixerStateEntity?): TrackStateEntity {
        val metronomeTrackStates =
            mixerState?.tracksStates?.filter { it.type == TrackType.Metronome }
        val state = metronomeTrackStates?.firstOrNull()?.let {
            val isMetronomeBlocked = metronomeTrackStates.isNotEmpty() &&
                    metronomeTrackStates.any { state -> state.isBlocked }

            it.copy(isBlocked = isMetronomeBlocked)
        }
        return state ?: TrackStateEntity.create(TrackType.Metronome, "", null)
    }

    /**
     * Uses the current task only; with no task, the state is built from the track alone and
     * storage is not read.
     */
    private suspend fun getCurrentTrackState(track: Track): TrackStateEntity {
        return playableTaskFlow.value?.let {
            mixerLocalDataSource.localService.getTrackState(it, track)
        } ?: TrackStateEntity.fromTrack(track)
    }

    /**
     * Launched, so it runs after setupTask has returned. It reads the task and default when it
     * runs, and does nothing if either is null by then.
     */
    private fun setupInitialMixerState() {
        mixerRepositoryScope.launch {
            val task = playableTaskFlow.value ?: return@launch
            val initialState = defaultMixerState ?: return@launch
            mixerLocalDataSource.setupInitialMixerState(task, initialState)
        }
    }
}
