package ai.moises.player.mixer.engine

import ai.moises.data.model.MetronomeSignature
import ai.moises.data.model.MetronomeTrack
import ai.moises.data.model.TimeRegion
import ai.moises.data.model.Track
import ai.moises.data.model.TrackType
import ai.moises.data.repository.mixerrepository.MixerRepositoryObserver
import ai.moises.domain.interactor.getmixerconfiginteractor.GetMixerConfigInteractor
import ai.moises.domain.interactor.setcurrentplayabletaskinteractor.SetCurrentPlayableTaskInteractor
import ai.moises.domain.model.PlayableTask
import ai.moises.player.PlayerMixerListener
import ai.moises.player.mixer.MixerListener
import ai.moises.utils.audiofocushelper.AudioFocusHelper
import ai.moises.utils.audiofocushelper.requestFocus
import android.media.AudioManager
import dispatchers.DispatcherProvider
import mixerconfig.ConvertMixerStateToMixerConfigInteractor
import app.paywall.model.MixerState
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@Suppress("TooManyFunctions")
class MoisesMixerEngine internal constructor(
    internal val scope: CoroutineScope,
    private val dispatcher: DispatcherProvider,
    internal val mixer: PlayerMixerListener,
    internal val mixerRepository: MixerRepositoryObserver,
    private val audioFocusHelper: AudioFocusHelper,
    internal val getMixerConfigInteractor: GetMixerConfigInteractor,
    internal val convertMixerStateToMixerConfigInteractor: ConvertMixerStateToMixerConfigInteractor,
    private val setCurrentPlayableTaskInteractor: SetCurrentPlayableTaskInteractor
) : MixerEngine, MixerListener {
    internal val isReleased = AtomicBoolean(false)
    internal var ready: Boolean = false
    /**
     * Lazy, so the same instance is added in prepareTracks and removed in release.
     */
    private val audioFocusChangeListener by lazy {
        AudioManager.OnAudioFocusChangeListener { focusChange ->
            when (focusChange) {
                // Only permanent and transient loss pause playback. Regaining focus does not
                // resume it, and ducking is ignored.
                AudioManager.AUDIOFOCUS_LOSS,
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> mixer.pause()
            }
        }
    }

    override fun getDuration(): Long = mixer.getDuration()
    override fun getLoadingFlow(): StateFlow<Boolean?> = mixer.getLoadingFlow()
    override fun getProgressFlow(): StateFlow<Pair<Long, TimeRegion>> = mixer.getProgressFlow()
    override fun getTrackList(): List<Track?> = mixer.getTrackList()
    override fun isPlaying(): Boolean = mixer.getIsPlaying()
    override fun getStateFlow(): MutableStateFlow<MixerState?>? = mixer.getStateFlow()

    override fun getCurrentTask(): PlayableTask? = mixerRepository.getPlayableTaskFlow().value

    override fun getCurrentMixerState(): MixerState? {
        val mixerStateFlow = mixerRepository.getMixerStateFlow()
        return mixerStateFlow?.value
    }

    override fun setTrim(trim: TimeRegion) {
        // The mixer and the repository are both given the trim so they keep the same region.
        mixer.setTrim(trim)
        mixerRepository.setTrim(trim)
    }

    override fun getTrimRegion(): TimeRegion = mixer.getTrimRegion()
    override fun getPositionFlow() = mixer.getPositionFlow()
    override fun setMetronomeSignature(signature: MetronomeSignature) {
        scope.launch(dispatcher) {
            mixer.setMetronomeSignature(signature)
        }
    }

    override fun getMetronomeTracks(): ArrayList<MetronomeTrack>? {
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

    override fun prepareTracks(
        tracks: List<Track>,
        initialPosition: Long,
        onReady: () -> Unit
    ) {
        audioFocusHelper.listeners.add(audioFocusChangeListener)
        scope.launch(dispatcher) {
            mixer.prepare(tracks, false, initialPosition, onReady)
        }
    }

    @OptIn(InternalCoroutinesApi::class)
    override fun addTracks(tracks: List<Track>) {
        scope.launch(dispatcher) {
            mixer.addTracks(tracks)
        }.invokeOnCompletion(onCancelling = true, invokeImmediately = true) {
            // Runs when the job completes, fails or is cancelled, and at once if the job is
            // already done, so setupWithTask is never blocked for good by a failed or cancelled
            // addTracks.
            ready = true
        }
    }

    override fun stopAndAbandonFocus() {
        mixer.stopMix(false)
        // The mix is stopped even when no focus request exists, since the null check returns only
        // after that.
        audioFocusHelper.audioManager.abandonAudioFocusRequest(
            audioFocusHelper.audioFocusRequest.value ?: return
        )
    }

    override fun pauseAndAbandonFocus() {
        mixer.pause()
        audioFocusHelper.audioManager.abandonAudioFocusRequest(
            audioFocusHelper.audioFocusRequest.value ?: return
        )
    }

    override suspend fun setupWithTask(task: PlayableTask) {
        // Before addTracks has finished, the call is dropped rather than deferred, and no task or
        // state sync is set up.
        if (!ready) {
            return
        }
        setCurrentPlayableTaskInteractor.invoke(task)
        // Each call starts another collector, which runs until release cancels the scope.
        setupMixerStateUpdate()
    }

    // Keeps the mixer in sync with the mixer state held by the repository
    private fun setupMixerStateUpdate() {
        scope.launch(dispatcher) {
            // If the repository has no state flow, nothing is collected and the mixer keeps its
            // current config.
            mixerRepository.getMixerStateFlow()?.collect { mixerState ->
                mixer.setMixerConfig(convertMixerStateToMixerConfigInteractor(mixerState))
            }
        }
    }

    override suspend fun release() {
        // The task is cleared before the mixer is released. Cancelling the scope last stops the
        // state collector and any queued launches, and later launches on this scope will not run.
        setCurrentPlayableTaskInteractor.invoke(null)
        mixer.release()
        audioFocusHelper.listeners.remove(audioFocusChangeListener)
        scope.coroutineContext.cancel()
    }

    override fun setIsActivated(trackType: TrackType, isActivated: Boolean) {
        scope.launch(dispatcher) {
            mixer.setIsActivated(trackType, isActivated)
        }
    }

    override fun addListener(callback: (Any?) -> Unit) {
        mixer.addListener(callback)
    }

    override fun removeListener(callback: (Any?) -> Unit) {
        mixer.removeListener(callback)
    }

    override fun onStateChanged(position: Long, isPlaying: Boolean, isSeeking: Boolean) {
        mixer.onStateChanged(position, isPlaying, isSeeking)
    }

    override fun setLooping(looping: Boolean) {
        mixer.setLooping(looping)
    }

    override fun toggleIsActivated(type: TrackType) {
        scope.launch(dispatcher) {
            mixer.toggleIsActivated(type)
        }
    }

    /**
     * Request audio focus and play the tracks
     */
    override fun requestAudioFocusAndPlay() {
        audioFocusHelper.requestFocus { mixer.play() }
    }

    /**
     * Request audio focus and play only the tracks of a specific type
     *
     * @param trackType the type of track to play
     */
    override fun requestFocusAndPlayOnly(trackType: TrackType) {
        audioFocusHelper.requestFocus { mixer.playOnly(trackType) }
    }

    override suspend fun destroy() {
        // Release comes first so the task is cleared and the scope cancelled before the mixer is
        // destroyed.
        release()
        mixer.destroy()
    }

}
