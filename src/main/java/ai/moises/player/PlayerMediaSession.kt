/*
 * Publishes the mixer's transport state to the Android media session and routes its transport
 * commands to PlayerMediaSessionCallback. Every change goes through setPlaybackState, which stores
 * a SessionState and then builds and publishes a PlaybackStateCompat with fixed actions and two
 * custom actions. The mixer operator and the time control are held weakly, so their getters may
 * return null and callers use safe calls. Construction activates the session and starts loading
 * artwork; setupObservers must be called separately to start the three observers on
 * mediaSessionScope.
 */
package ai.moises.player

import ai.moises.R
import ai.moises.data.repository.mixerrepository.MixerRepositoryCallbacks
import ai.moises.player.mixer.controltime.ControlTimeImpl
import ai.moises.player.mixer.operator.MixerOperator
import ai.moises.player.mixer.operator.MoisesMixerOperator
import ai.moises.ui.MainApplication
import jalletec.MixerFeatureTracker
import ai.moises.tracker.playbackcontrolstracker.PlaybackControlsTracker

import android.graphics.Bitmap
import android.os.Handler
import android.os.SystemClock
import android.support.v4.media.session.PlaybackStateCompat
import android.support.v4.media.session.MediaSessionCompat

import ai.moises.domain.interactor.currentplayabletaskinteractor.GetCurrentPlayableTaskInteractor

import java.lang.ref.WeakReference

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PlayerMediaSession(
    context: MainApplication,
    internal val mixerRepository: MixerRepositoryCallbacks,
    mixerOperator: MixerOperator,
    controlTime: ControlTimeImpl,
    val playbackControlsTracker: PlaybackControlsTracker,
    val featureInteractionTracker: MixerFeatureTracker,
    internal val mediaSessionScope: CoroutineScope,
    internal val getCurrentPlayableTaskInteractor: GetCurrentPlayableTaskInteractor,
) : MediaSessionCompat(context, "PlayerMediaSession") {

    /**
     * A weak reference, so the session does not keep the operator alive; mixerOperator returns
     * null once it has been collected.
     */
    internal val mixerOperatorRef = WeakReference<MixerOperator>(mixerOperator)

    val mixerOperator: MixerOperator?
        get() = mixerOperatorRef.get()

    /**
     * Same weak holding as the operator; controlTime can turn null at any time.
     */
    private val controlTimeRef = WeakReference<ControlTimeImpl>(controlTime)

    val controlTime: ControlTimeImpl?
        get() = controlTimeRef.get()

    val playbackStateFlow = MutableStateFlow<Bitmap?>(null)
    /**
     * Always starts paused at speed 1.0, taking the position and playing flag from the live
     * objects. Construction fails if the operator is not a MoisesMixerOperator.
     */
    @set:JvmName("assignPlaybackState")
    internal var playbackState: SessionState = let {
        val isPlaying = (mixerOperator as MoisesMixerOperator).getPlayingFlow().value
        val currentPosition = controlTime.getCurrentPosition()
        SessionState(
            speed = 1.0F,
            state = PlaybackStateCompat.STATE_PAUSED,
            position = currentPosition,
            isPlaying = isPlaying
        )
    }

    /**
     * Labels are read once at construction and reused for every published state.
     */
    val fastForwardLabel = context.getString(R.string.mediasession_forward)

    val rewindLabel = context.getString(R.string.mediasession_rewind)

    companion object {
        // Action ids for the custom actions; PlayerMediaSessionCallback.onCustomAction matches on
        // these exact strings.
        const val REWIND = "rewind"
        const val FAST_FORWARD = "fastForward"
    }

    init {
        isActive = true

        val mediaSessionCallback = PlayerMediaSessionCallback(this)
        // The no-argument Handler binds to the constructing thread's Looper, so callbacks arrive
        // on that thread, which must have a Looper.
        setCallback(mediaSessionCallback, Handler())

        mediaSessionScope.launch {
            SetupArtWorkLambda(this@PlayerMediaSession, context).invoke()
        }
    }

    /**
     * Each call launches three new coroutines; calling it twice runs each observer twice.
     */
    fun setupObservers() {
        mediaSessionScope.launch {
            CurrentTaskObserverLambda(this@PlayerMediaSession).invoke()
        }

        mediaSessionScope.launch {
            IsPlayingUpdateLambda(this@PlayerMediaSession).invoke()
        }

        mediaSessionScope.launch {
            SpeedChangeObserverLambda(this@PlayerMediaSession).invoke()
        }

    }

    /**
     * Publishes two states in a row: first buffering at the new position, then playing or paused
     * at that position, depending on the stored isPlaying flag.
     */
    fun updatePositionState(progress: Long) {
        this.setPlaybackState(this.playbackState.copy(state = PlaybackStateCompat.STATE_BUFFERING, position = progress))
        val current = this.playbackState
        if (current.isPlaying) {
            this.setPlaybackState(current.copy(state = PlaybackStateCompat.STATE_PLAYING, position = progress))
        } else {
            this.setPlaybackState(current.copy(state = PlaybackStateCompat.STATE_PAUSED, position = progress))
        }
    }

    internal fun setPlaybackState(newState: SessionState) {
        // The check compares references, so an equal but separate copy is still published.
        if (playbackState === newState) {
            return
        }
        playbackState = newState
        // Falls back to 0 when the time control is gone, so the raw position is published
        // unchanged.
        val currentSoundPosition = controlTime?.lastPosition ?: 0L
        val speed = playbackState.speed
        // The published position is relative to the time control's last position, for example 5000
        // minus 2000 gives 3000.
        val currentPos = (playbackState.position - currentSoundPosition)

        synchronized(this) {
            val state = PlaybackStateCompat.Builder()
                .setActions(PlaybackStateCompat.ACTION_PAUSE or PlaybackStateCompat.ACTION_PLAY or PlaybackStateCompat.ACTION_REWIND or PlaybackStateCompat.ACTION_FAST_FORWARD or PlaybackStateCompat.ACTION_SEEK_TO or PlaybackStateCompat.ACTION_PLAY_PAUSE)
                .also { builder ->
                    val playbackState = this@PlayerMediaSession.playbackState
                    // The update time uses elapsedRealtime, the clock media clients use to
                    // extrapolate position from speed.
                    val updateTime = SystemClock.elapsedRealtime()


                    builder.setState(
                        /* state = */
                        playbackState.state,
                        /* position = */
                        currentPos,
                        /* playbackSpeed = */
                        speed,
                        /* updateTime = */
                        updateTime
                    )
                    // The buffered position is set equal to the published position.
                    builder.setBufferedPosition(currentPos)

                }
                .addCustomAction(
                    /* action = */
                    REWIND,
                    /* name = */
                    rewindLabel,
                    /* icon = */
                    R.drawable.ic_rewind
                )
                .addCustomAction(
                    /* action = */
                    FAST_FORWARD,
                    /* name = */
                    fastForwardLabel,
                    /* icon = */
                    R.drawable.ic_forward
                ).build()

            // Calls the inherited overload that takes a PlaybackStateCompat, not this method, so
            // there is no recursion.
            this.setPlaybackState(state)
        }
    }
}
