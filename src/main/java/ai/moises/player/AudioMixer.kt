package ai.moises.player

import ai.moises.auth.authmanager.DispatchCollector
import ai.moises.data.model.BeatChord
import ai.moises.data.model.LocalTrack
import ai.moises.data.model.RawAssetTrack
import ai.moises.data.model.TimeRegion
import ai.moises.data.model.Track
import ai.moises.data.model.TrackType
import ai.moises.data.model.featureconfig.AppFeatureConfig
import ai.moises.data.repository.featureconfigrepository.FeatureConfigSource
import ai.moises.extension.indexOfFirstOrNull
import ai.moises.extension.secondsToMillis
import ai.moises.player.mixer.MixerConfig
import ai.moises.player.mixer.MixerStateWatcher
import ai.moises.player.mixer.NativeMixer
import ai.moises.player.mixer.NativeMixerState
import ai.moises.player.mixer.OnReset
import ai.moises.player.mixer.startWatchCoroutine
import ai.moises.tracker.playerviewmodetracker.PlayerViewModeDurationTracker
import audioinfo.AudioInfo
import capotracker.CapoTracker
import kotlinx.coroutines.CoroutineDispatcher
import linker.LibraryLinker
import com.getkeepsafe.relinker.ReLinker
import playtimer.PlayTimer

import android.media.AudioManager
import android.os.SystemClock

import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first

private const val MIXER_READY = 3
private const val DEFAULT_SAMPLE_RATE = 48000
private const val DEFAULT_BUFFER_SIZE = 480

/**
 * Manages audio mixing and playback through the native mixer.
 *
 * Provides mixing of multiple audio tracks with controls for:
 * volume, panning, speed, pitch, seeking, and Capo. Handles both local audio files
 * and raw audio assets.
 */
class AudioMixer(
    private val nativeMixer: NativeMixer,
    private val nativeMixerWatcher: MixerStateWatcher,
    private val audioInfo: AudioInfo,
    libraryLinker: LibraryLinker,
    private val playbackTracker: PlayTimer,
    private val playerViewModeTracker: PlayerViewModeDurationTracker,
    private val capoTracker: CapoTracker,
    internal val featureConfigRepository: FeatureConfigSource,
    dispatch: CoroutineDispatcher,
) : PlayerMixerListener {
    internal val pendingTrackAdds = CopyOnWriteArrayList<() -> Unit>()
    private val pendingTrackAddContinuations = CopyOnWriteArrayList<CancellableContinuation<Unit>>()
    private val pendingSeekActions = CopyOnWriteArrayList<() -> Unit>()
    internal val pendingActions = CopyOnWriteArrayList<(Boolean) -> Unit>()

    private val positionListeners = CopyOnWriteArrayList<(Long) -> Unit>()

    internal val tracks = CopyOnWriteArrayList<Track>()
    private val scope = CoroutineScope(SupervisorJob() + dispatch)

    internal val positionFlow = MutableStateFlow(0L)
    internal val resumeAfterSeekFlow = MutableStateFlow(false)
    internal val trimRegionFlow = MutableStateFlow(TimeRegion())

    internal val mixerStateFlow = MutableStateFlow<Any>(OnReset.INSTANCE)

    internal val seeking = AtomicBoolean(false)

    internal val seekPositionFlow = MutableStateFlow<Long>(0L)
    internal val playerStateFlow = MutableStateFlow<PlayerState?>(null)

    var enabled = true

    private var nativeMixerRef: WeakReference<NativeMixer> = WeakReference(nativeMixer)

    /** Whether the mixer plays; observers follow it through playingFlow. */
    val playingFlow = MutableStateFlow(false)
    internal var isPlaying: Boolean
        get() = playingFlow.value
        set(value) {
            playingFlow.value = value
        }
    /** True from a prepare call until the tracks are loaded; null before the first prepare. */
    private val loadingFlow = MutableStateFlow<Boolean?>(null)
    private var prepareJob: Job? = null
    internal val readyCountdown = AtomicInteger(MIXER_READY)
    internal val prepared = AtomicBoolean(false)
    internal val seekTarget = AtomicLong(-1)
    internal var duration = 0L
    val resumeAfterSeekState = resumeAfterSeekFlow
    private val positionFlowRef = positionFlow
    internal var trimRegion = TimeRegion()

    /**
     * Only the types in trackTypes are collected, so with tracks [Click, X, Click] this returns
     * [0, 2].
     */
    fun getTrackIndices() =
        trackTypes
            .map { trackType ->
                getTrackIndicesByType(trackType)
            }.flatten()
            .toIntArray()

    /**
     * Indices are positions in tracks. syncPlayers appends to that list in the order it hands
     * files to the native mixer, so the same index addresses the same native player.
     */
    fun getTrackIndicesByType(trackType: TrackType) =
        arrayListOf<Int>().apply {
            tracks.forEachIndexed { index, track ->
                if (track.type == trackType) add(index)
            }
        }

    fun initNativeMixer() {
        // getProperty gives a string or null. Without an AudioManager or a property, the defaults
        // are 48000 Hz and 480 frames, which is 10 ms per buffer.
        val audioManager = audioInfo.audioManager
        val sampleRate = audioManager?.getProperty("android.media.property.OUTPUT_SAMPLE_RATE")?.toInt() ?: DEFAULT_SAMPLE_RATE
        val bufferSize = audioManager?.getProperty("android.media.property.OUTPUT_FRAMES_PER_BUFFER")?.toInt() ?: DEFAULT_BUFFER_SIZE

        // This must be set before getNativeMixer runs below. With an empty reference,
        // getNativeMixer would call back into this method.
        nativeMixerRef = WeakReference(nativeMixer)
        getNativeMixer().nativeInit(sampleRate, bufferSize)
        scope.startWatchCoroutine(nativeMixerWatcher, nativeMixer)
        scope.launch {
            // Mirrors each polled native state into this mixer: readiness, position, seeks that
            // landed and the arrival at the trim end.
            nativeMixerWatcher.state.collect(DispatchCollector(this@AudioMixer, 6))
        }
    }

    /**
     * The constructor field keeps nativeMixer reachable, so the reference is empty only after
     * destroy clears it. A later call then initializes the mixer again.
     */
    fun getNativeMixer(): NativeMixer =
        nativeMixerRef.get() ?: run {
            initNativeMixer()
            nativeMixer
        }

    fun isReady() = playerStateFlow.value == PlayerState.READY

    fun getDuration(): Long = duration

    fun getPositionFlow(): StateFlow<Long> = positionFlow

    /** The mixer's events: OnReset after each reset. */
    fun getStateFlow(): StateFlow<Any> = mixerStateFlow

    /** Whether the actions run at the trim end are told to loop. */
    fun setLooping(looping: Boolean) {
        enabled = looping
    }

    /**
     * Seeks to the last beat at or before position, or to position itself when no beat precedes
     * it; the caller starts playback once the seek has landed.
     */
    fun seekToNearestBeatAndPlay(position: Long, beats: List<BeatChord>?) {
        val beatPosition = beats?.map { it.currentBeatTime.secondsToMillis() }?.lastOrNull { it <= position } ?: position
        onStateChanged(beatPosition, true, false)
    }

    /** Listeners get every position the mixer seeks to or plays through. */
    fun addListener(listener: (Long) -> Unit) {
        positionListeners.add(listener)
    }

    fun removeListener(listener: (Long) -> Unit) {
        positionListeners.remove(listener)
    }

    override fun onStateChanged(
        position: Long,
        isFinal: Boolean,
        isDraggingEnd: Boolean,
    ) {
        if (!isReady()) return
        // Positions outside the trim region are moved to its nearest edge before seeking and
        // notifying.
        val validPosition = position.coerceIn(trimRegion.start, maxOf(trimRegion.start, trimRegion.end))

        if (!isReady()) return

        // The seeking flag stays set until runPendingActions runs the action queued below.
        seeking.set(true)

        // When playback is to resume after the seek, the end of a drag pauses first.
        if (resumeAfterSeekState.value && isDraggingEnd) {
            pause2()
        }

        seekTarget.set(validPosition)
        pendingSeekActions.add {
            seeking.set(false)
        }
        getNativeMixer().seek(validPosition, isFinal, isDraggingEnd, getTrackIndices())
        positionFlow.value = validPosition
        positionListeners.forEach { listener ->
            listener.invoke(validPosition)
        }
    }

    /**
     * Adds one or more tracks to the mixer.
     *
     * Handles loading and initialization of tracks into the native mixer.
     *
     * @param tracks List of tracks to add
     */
    suspend fun addTracks(
        tracks: List<Track>,
        averageSong: MixerConfig?
    ): Unit = suspendCancellableCoroutine { continuation ->
        val addTracksTask: () -> Unit = {
            pendingTrackAddContinuations.remove(continuation)
            syncPlayers(this, tracks)
            averageSong?.let { applyMixerConfig(it) }
            continuation.resume(Unit)
        }

        // Until the player is READY, the task waits in pendingTrackAdds and the caller stays
        // suspended. runPendingActions runs it once the state is READY.
        if (!isReady()) {
            pendingTrackAddContinuations.add(continuation)
            pendingTrackAdds.add(addTracksTask)
        } else {
            addTracksTask()
        }
    }

    /**
     * Applies pitch, speed, trim region, volume and balance of the given configuration.
     *
     * @param mixerConfig The configuration to apply
     */
    fun applyMixerConfig(mixerConfig: MixerConfig) {
        val pitch = mixerConfig.pitch
        // Pitch is sent only for beat track types, and only when it differs from the native value.
        if (isReady() && getNativeMixer().getPitch() != pitch) {
            getNativeMixer().setPitch(
                pitch,
                TrackType.BEATS_TRACKS_TYPES.run {
                    map { beatTrackType ->
                        getTrackIndicesByType(beatTrackType)
                    }.flatten().toIntArray()
                },
            )
        }
        if (isReady()) {
            val speed = mixerConfig.speed
            if (getNativeMixer().getSpeed().toFloat() != speed) {
                getNativeMixer().setSpeed(speed.toDouble())
            }
        }
        mixerConfig.trim.let {
            // A trim with zero duration leaves the current region unchanged.
            if (it.duration > 0L) {
                setTrimRegion(it)
            }
        }
        mixerConfig.tracksConfig.forEach { trackConfig ->
            val trackId = trackConfig.trackId
            val balance = trackConfig.balance

            // Track ids that are not present in tracks are skipped for both volume and balance.
            tracks.indexOfFirstOrNull { it.id == trackId }?.let { trackIndex ->
                if (isReady()) {
                    val mixerValue = getNativeMixer().getVolume(trackIndex)
                    val volume = trackConfig.volume
                    if (mixerValue != volume) {
                        getNativeMixer().setVolume(trackIndex, volume)
                    }
                }
            }

            tracks.indexOfFirstOrNull { it.id == trackId }?.let { trackIndex ->
                setTrackBalance(trackIndex, balance.left, balance.right)
            }
        }
    }

    /**
     * Queues the actions to run once the current seek has finished.
     */
    fun onStopSeek(position: Long) {
        // The position argument is not used. Only the seeking flag is cleared later.
        pendingSeekActions.add {
            seeking.set(false)
        }
    }

    /**
     * Pauses playback.
     *
     * Pauses the native mixer and the playback tracker timer.
     */
    fun pause2() {
        if (!isReady()) return

        val config: AppFeatureConfig<Boolean> = AppFeatureConfig.MixerManagement
        // With MixerManagement enabled, the mixer is told it is in the background before pausing.
        // This call uses the constructor field, not the weak reference.
        if (featureConfigRepository.getFeatureConfig(config.key, config.defaultValue) as Boolean) {
            nativeMixer.onBackground()
        }
        getNativeMixer().pause()
        isPlaying = false
        playbackTracker.stop()

        playerViewModeTracker.stop()
        capoTracker.isPlaying.set(false)
        if (capoTracker.isTracking()) {
            capoTracker.stopTracking()
        }
    }

    /**
     * Starts or resumes playback.
     *
     * Starts or resumes playback on the native mixer and starts the playback tracker timer.
     */
    fun play2() {
        if (!isReady()) return

        val config: AppFeatureConfig<Boolean> = AppFeatureConfig.MixerManagement
        if (featureConfigRepository.getFeatureConfig(config.key, config.defaultValue) as Boolean) {
            nativeMixer.onForeground()
        }
        getNativeMixer().play(getTrackIndices())
        isPlaying = true
        // The start time is kept when it is already set, so resuming does not restart the timer.
        if (playbackTracker.startTime.get() == 0L) {
            playbackTracker.startTime.set(SystemClock.elapsedRealtime())
        }

        playerViewModeTracker.isTracking.set(true)
        if (playerViewModeTracker.startTime.get() == 0L) {
            playerViewModeTracker.startTime.set(SystemClock.elapsedRealtime())
        }

        capoTracker.isPlaying.set(true)
        capoTracker.startTracking()
    }

    /**
     * Prepares the mixer with the given tracks.
     *
     * @param tracks List of tracks to load, either local files or raw assets
     * @param autoplay If true, playback starts automatically after preparation
     * @param startPosition The position to start from
     * @param onPreparedCallback Callback executed after the mixer is fully prepared
     */
    fun prepare2(
        tracks: List<Track>,
        autoplay: Boolean,
        startPosition: Long,
        onPreparedCallback: () -> Unit,
    ) {
        // stopAndReset cancels this job, which may still be waiting for READY.
        prepareJob =
            scope.launch {
                // Wait until the native mixer reports that it is ready: a reset stopped its watcher.
                if (nativeMixerWatcher.watchJob?.isActive != true) {
                    scope.startWatchCoroutine(nativeMixerWatcher, getNativeMixer())
                    // The state collector skips a state equal to the last one it saw: the restarted watcher's READY, when
                    // it missed the reset's state in between. That READY is handed on here.
                    DispatchCollector(this@AudioMixer, 6).emit(nativeMixerWatcher.state.first { (it as NativeMixerState).playerState == PlayerState.READY })
                }
                playerStateFlow.first { state -> state == PlayerState.READY }
                syncPlayers(this@AudioMixer, tracks)
                prepared.set(true)
                // The start position is clamped to the trim region, and listeners are notified
                // before autoplay and the callback.
                onStateChanged(startPosition, true, false)

                if (autoplay) {
                    play2()
                }
                onPreparedCallback()
            }
    }

    /**
     * Destroys the mixer and releases all resources permanently.
     */
    suspend fun destroy() {
        // Native players are released before the scope is cancelled and onFinish runs.
        stopAndReset()
        scope.cancel()
        getNativeMixer().onFinish()
        nativeMixerRef.clear()
        return
    }

    /**
     * Stops playback and resets the mixer.
     */
    suspend fun stopAndReset() {
        isPlaying = false
        prepareJob?.cancel()

        playbackTracker.stop()

        playerViewModeTracker.stop()
        reset(true)
    }

    /**
     * Internal function to reset the mixer state.
     *
     * @param isFullReset If true, performs a complete reset of all state including tracks and listeners
     */
    fun reset(isFullReset: Boolean) {
        // pause2 does nothing unless the player is READY. stopAndReset stops the trackers itself
        // for that reason.
        pause2()

        if (isFullReset) {
            pendingTrackAdds.clear()
            pendingTrackAddContinuations.forEach { it.cancel() }
            pendingTrackAddContinuations.clear()
            pendingSeekActions.clear()
            positionListeners.clear()
            pendingActions.clear()
            // -1 marks that no position is known.
            positionFlow.value = -1L
            seekPositionFlow.value = -1L
            duration = 0L
        }

        // The watcher is stopped before release, so it does not publish states for released
        // players.
        nativeMixerWatcher.watchJob?.cancel()
        nativeMixerWatcher.mutableState.value = MixerStateWatcher.initialState
        getNativeMixer().release()
        // With a null state isReady is false, so seek, play and config calls do nothing until
        // READY is reported again.
        playerStateFlow.value = null
        seekTarget.set(-1)
        trimRegion = TimeRegion()
        trimRegionFlow.value = trimRegion
        tracks.clear()
        mixerStateFlow.value = OnReset.INSTANCE
        seeking.set(false)
    }

    /**
     * Executes pending actions after the mixer is prepared.
     */
    fun runPendingActions() {
        seekTarget.set(-1)
        // Resets the countdown to MIXER_READY (3).
        readyCountdown.set(MIXER_READY)
        // Seek actions run on every call. Track adds run only in the READY state.
        val seekActions = pendingSeekActions.toList()
        seekActions.forEach { action ->
            action.invoke()
        }
        // Only the actions that ran are removed; actions added meanwhile wait for the next call.
        pendingSeekActions.removeAll(seekActions)
        if (playerStateFlow.value == PlayerState.READY) {
            pendingTrackAdds.forEach { action ->
                action.invoke()
            }
            pendingTrackAdds.clear()
        }
    }

    /**
     * Resets the mixer to the start position.
     *
     * @param isSeekRequest If true, performs a seek operation to trim start
     */
    fun resetToStart(isSeekRequest: Boolean) {
        if (isSeekRequest) {
            // Listeners get the trim start again once the seek completes, in addition to the
            // immediate notification.
            pendingSeekActions.add {
                positionListeners.forEach {
                    it.invoke(trimRegion.start)
                }
            }
        }
        // isDraggingEnd is true, so playback pauses here if it is set to resume after seeking.
        onStateChanged(trimRegion.start, false, true)
    }

    /**
     * Sets the balance for a specific audio channel.
     *
     * @param index Zero-based index of the target channel
     * @param left Level of the left channel
     * @param right Level of the right channel
     */
    fun setTrackBalance(
        index: Int,
        left: Float,
        right: Float,
    ) {
        if (!isReady()) return
        val balance = getNativeMixer().getBalance(index)
        // The balance array holds [left, right]. setBalance is called only when either value
        // differs.
        if (balance[0] != left || balance[1] != right) {
            getNativeMixer().setBalance(index, left, right)
        }
    }

    /**
     * Sets the playback trim region.
     *
     * @param trim The new time region for playback
     */
    fun setTrimRegion(trim: TimeRegion) {
        if (trim != this.trimRegion) {
            this.trimRegion = trim
            trimRegionFlow.value = trim
            // When the current position falls outside the new region, playback jumps to the region
            // start.
            if (!this.trimRegion.contains(positionFlowRef.value)) {
                onStateChanged(this.trimRegion.start, true, false)
            }
        }
    }

    companion object {
        val trackTypes = listOf(TrackType.Click)

        /**
         * Synchronizes the audio players with current tracks.
         *
         * @param tracks List of tracks to sync with the mixer
         */
        @JvmStatic
        fun syncPlayers(audioMixer: AudioMixer, tracks: List<Track>) {
            // Native processing is held off while the whole batch is added and enabled again at
            // the end.
            audioMixer.getNativeMixer().setPendingPlayersToProcess(false)

            val localTracks = tracks.filterIsInstance<LocalTrack>()
            val rawAssetTracks = tracks.filterIsInstance<RawAssetTrack>()
            val currentTracks = audioMixer.tracks

            // Local tracks whose file is missing or whose id is already loaded are skipped. For
            // ids [a, b] with a loaded and b missing, nothing is added.
            if (localTracks.isNotEmpty()) {
                // Find tracks that need to be added
                val tracksToAdd =
                    localTracks.filter { newTrack ->
                        newTrack.file?.takeIf { it.exists() } != null &&
                            currentTracks.none { it.id == newTrack.id }
                    }
                if (tracksToAdd.isNotEmpty()) {
                    // Add new tracks to native mixer if they don't exist
                    val filePaths = tracksToAdd.mapNotNull { it.file?.absolutePath }
                    audioMixer.getNativeMixer().prepare(filePaths.toTypedArray(), 0.75f)
                    // Every track in tracksToAdd has a file, so paths and tracks stay the same
                    // length and in the same order.
                    currentTracks.addAll(tracksToAdd)
                }
            }

            if (rawAssetTracks.isNotEmpty()) {
                val unprocessedRawTracks =
                    rawAssetTracks.filter { rawFileTrack ->
                        currentTracks.none { it.id == rawFileTrack.id }
                    }

                // Raw asset tracks are added one at a time and deduplicated by id only.
                unprocessedRawTracks.forEach { rawFileTrack ->
                    val rawFile = rawFileTrack.rawFile
                    audioMixer.getNativeMixer().addTrack(rawFile.path, rawFile.offset, rawFile.length)
                    currentTracks.add(rawFileTrack)
                }
            }

            audioMixer.getNativeMixer().setPendingPlayersToProcess(true)

            // Update duration from tracks
            audioMixer.duration =
                currentTracks
                    .filterIsInstance<LocalTrack>()
                    .firstOrNull()
                    ?.duration ?: 0L
        }
    }

    /**
     * Sets the volume level for a specific track type.
     *
     * @param trackType The type of track to adjust
     * @param volume The new volume level
     */
    fun setTrackTypeVolume(trackType: TrackType, volume: Float) {
        getTrackIndicesByType(trackType).forEach { index ->
            if (isReady() && getNativeMixer().getVolume(index) != volume) {
                getNativeMixer().setVolume(index, volume)
            }
        }
    }

    /**
     * The native library is loaded only when a context is available. The mixer is initialized in
     * either case.
     */
    init {
        libraryLinker.contextRef.get()?.let { context ->
            ReLinker.force().apply {
                force()
                recursively()
            }.loadLibrary(context, "MoisesMixer")
        }
        initNativeMixer()
    }
}
