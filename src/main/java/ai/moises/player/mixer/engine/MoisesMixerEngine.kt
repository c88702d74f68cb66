package ai.moises.player.mixer.engine

import ai.moises.data.model.MetronomeSignature
import ai.moises.data.model.MetronomeTrack
import ai.moises.data.model.TimeRegion
import ai.moises.data.model.Track
import ai.moises.data.model.TrackType
import ai.moises.data.repository.mixerrepository.MixerRepositoryImpl
import ai.moises.data.repository.mixerrepository.MixerRepositoryObserver
import ai.moises.domain.interactor.getmixerconfiginteractor.GetMixerConfigInteractor
import ai.moises.domain.interactor.setcurrentplayabletaskinteractor.SetCurrentPlayableTaskInteractor
import ai.moises.domain.model.PlayableTask
import ai.moises.player.AudioMixer
import ai.moises.player.mixer.MixerListener
import ai.moises.utils.audiofocushelper.AudioFocusHelperImpl
import ai.moises.utils.audiofocushelper.requestFocus
import android.content.Context
import android.media.AudioManager
import kotlinx.coroutines.CoroutineDispatcher
import app.support.AppSupport
import app.paywall.model.MixerState
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** The name the mixer screens use for the one mixer engine there is. */
typealias DefaultMixerEngine = MoisesMixerEngine

@Suppress("TooManyFunctions")
class MoisesMixerEngine internal constructor(
    internal val scope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher,
    internal val mixer: AudioMixer,
    internal val mixerRepository: MixerRepositoryObserver,
    private val audioFocusHelper: AudioFocusHelperImpl,
    internal val getMixerConfigInteractor: GetMixerConfigInteractor,
    internal val convertMixerStateToMixerConfigInteractor: AppSupport,
    internal val setCurrentPlayableTaskInteractor: SetCurrentPlayableTaskInteractor
) : MixerEngine, MixerListener {
    /**
     * True while tracks are being appended, and after release; the config collector skips
     * applying configs while it is set.
     */
    internal val isReleased = AtomicBoolean(false)

    /** Set by the mixer screen before a task's tracks are added: the same flag as [isReleased]. */
    var isPreparing: Boolean
        get() = isReleased.get()
        set(value) = isReleased.set(value)
    internal var ready: Boolean = false

    /** True once a song's tracks are prepared and its config (its trim) has landed, until release: a song can play. */
    internal val isSongReady = MutableStateFlow(false)
    /**
     * Lazy, so the same instance is added in prepareTracks and removed in release.
     */
    private val audioFocusChangeListener: AudioManager.OnAudioFocusChangeListener by lazy {
        AudioFocusChangeListenerProvider(this)()
    }

    /**
     * Readies the engine for a playback session; [isReplayEnabled] tells whether playback starts
     * over at the trim end.
     */
    fun init(context: Context, isReplayEnabled: Boolean) {
        mixer.getNativeMixer()
        mixer.setLooping(isReplayEnabled)
        ready = true
    }

    /**
     * Registers what happens when playback reaches the trim end: with replay on, [listener] seeks
     * back to the trim start and plays on (the engine stops by itself at the song's end, so it is
     * started again); otherwise playback pauses there.
     */
    fun setMixerListener(listener: MixerListener) {
        mixer.pendingActions.add { isLooping ->
            if (isLooping) {
                listener.onStateChanged(mixer.trimRegion.start, true, false)
                mixer.play2()
            } else mixer.pause2()
        }
    }

    fun getDuration(): Long = mixer.getDuration()
    fun getTrackList(): List<Track> = mixer.tracks
    fun isPlaying(): Boolean = mixer.playingFlow.value
    fun getStateFlow(): StateFlow<Any> = mixer.getStateFlow()

    /** The task the mixer plays, as the mixer repository holds it. */
    fun getCurrentTask(): PlayableTask? = (mixerRepository as MixerRepositoryImpl).playableTaskFlow.value

    internal val currentTask: PlayableTask? get() = getCurrentTask()

    fun getCurrentMixerState(): MixerState? {
        val mixerStateFlow = mixerRepository.getMixerStateFlow()
        return mixerStateFlow?.value
    }

    internal val currentMixerState: MixerState? get() = getCurrentMixerState()

    fun setTrim(trim: TimeRegion) {
        // The mixer and the repository are both given the trim so they keep the same region.
        mixer.setTrimRegion(trim)
        mixerRepository.setTrim(trim)
    }

    fun getTrimRegion(): TimeRegion = mixer.trimRegion
    fun getTrimRegionFlow(): StateFlow<TimeRegion> = mixer.trimRegionFlow
    fun getPositionFlow(): StateFlow<Long> = mixer.getPositionFlow()
    fun setMetronomeSignature(signature: MetronomeSignature) {
        scope.launch(dispatcher) {
            SetMetronomeSignatureCoroutine(this@MoisesMixerEngine, signature).run()
        }
    }

    fun getMetronomeTracks(): ArrayList<MetronomeTrack>? {
        val currentTask = getCurrentTask()
        // Returns null when there is no task or it has no tracks, and an empty list when none of
        // the tracks is a metronome.
        if (currentTask?.tracks == null) return null
        val metronomeTracks: ArrayList<MetronomeTrack> = ArrayList()
        for (track: Any? in currentTask.tracks!!) {
            if (track is MetronomeTrack) {
                metronomeTracks.add(track)
            }
        }
        return metronomeTracks
    }

    internal val metronomeTracks: ArrayList<MetronomeTrack>? get() = getMetronomeTracks()

    fun prepareTracks(
        tracks: List<Track>,
        initialPosition: Long,
        onReady: () -> Unit
    ) {
        audioFocusHelper.listeners.add(audioFocusChangeListener)
        scope.launch(dispatcher) {
            PrepareTracksCoroutine(this@MoisesMixerEngine, tracks, false, initialPosition, onReady).run()
        }
    }

    @OptIn(InternalCoroutinesApi::class)
    fun addTracks(tracks: List<Track>) {
        scope.launch(dispatcher) {
            AddTracksCoroutine(this@MoisesMixerEngine, tracks).run()
        }.invokeOnCompletion(onCancelling = true, invokeImmediately = true) {
            // Runs when the job completes, fails or is cancelled, and at once if the job is
            // already done, so setupWithTask is never blocked for good by a failed or cancelled
            // addTracks.
            ready = true
        }
    }

    fun stopAndAbandonFocus() {
        mixer.pause2()
        // The mix is paused even when no focus request exists, since the null check returns only
        // after that.
        audioFocusHelper.audioManager.abandonAudioFocusRequest(
            audioFocusHelper.focusRequest.value ?: return
        )
    }

    fun pauseAndAbandonFocus() {
        mixer.pause2()
        audioFocusHelper.audioManager.abandonAudioFocusRequest(
            audioFocusHelper.focusRequest.value ?: return
        )
    }

    suspend fun setupWithTask(task: PlayableTask) {
        // Before addTracks has finished, the call is dropped rather than deferred, and no task or
        // state sync is set up.
        if (!ready) {
            return
        }
        setCurrentPlayableTaskInteractor.invoke(task)
        // Each call starts another collector, which runs until release cancels the scope.
        setupMixerStateUpdate()
        prepareTracks(task.tracks, 0L) { isReleased.set(false) }
    }

    // Keeps the mixer in sync with the mixer config built from the repository's state
    private fun setupMixerStateUpdate() {
        scope.launch(dispatcher) {
            SetupMixerStateUpdateCoroutine(this@MoisesMixerEngine).run(this)
        }
    }

    suspend fun release() {
        // The task is cleared before the mixer is stopped. Cancelling the scope's jobs last stops the
        // state collector and any queued launches; the scope stays open for the next song.
        setCurrentPlayableTaskInteractor.invoke(null)
        isSongReady.value = false
        mixer.stopAndReset()
        audioFocusHelper.listeners.remove(audioFocusChangeListener)
        scope.coroutineContext.cancelChildren()
    }

    fun setIsActivated(trackType: TrackType, isActivated: Boolean) {
        scope.launch(dispatcher) {
            SetIsActivatedCoroutine(trackType, isActivated, this@MoisesMixerEngine).run()
        }
    }

    fun addListener(callback: (Long) -> Unit) {
        mixer.addListener(callback)
    }

    fun removeListener(callback: (Long) -> Unit) {
        mixer.removeListener(callback)
    }

    override fun onStateChanged(position: Long, isPlaying: Boolean, isSeeking: Boolean) {
        mixer.onStateChanged(position, isPlaying, isSeeking)
    }

    fun setLooping(looping: Boolean) {
        mixer.setLooping(looping)
    }

    fun toggleIsActivated(type: TrackType) {
        scope.launch(dispatcher) {
            ToggleIsActivatedCoroutine(type, this@MoisesMixerEngine).run()
        }
    }

    /**
     * Request audio focus and play the tracks
     */
    fun requestAudioFocusAndPlay() {
        audioFocusHelper.requestFocus(onSuccess = RequestAudioFocusAndPlay(this))
    }

    /**
     * Request audio focus and play only the tracks of a specific type
     *
     * @param trackType the type of track to play
     */
    fun requestFocusAndPlayOnly(trackType: TrackType) {
        audioFocusHelper.requestFocus(onSuccess = RequestFocusAndPlayOnly(this, trackType))
    }

    suspend fun destroy() {
        // Release comes first so the task is cleared and the scope cancelled before the mixer is
        // destroyed.
        release()
        mixer.destroy()
    }

}
