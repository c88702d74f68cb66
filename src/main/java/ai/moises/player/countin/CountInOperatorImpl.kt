/*
 * Plays a count-in of click beats before playback. startCountIn stops the engine and copies the
 * metronome's volume and balance onto the click tracks. A coroutine on the given scope then plays
 * only the click once per beat, spaced by the beat gap. beatCount and isCountingIn publish
 * progress. stopCountIn runs at the end or when called from outside; it cancels the job, mutes and
 * pauses the click, and asks the seek listener to seek to the current position. Both entry points
 * cast the engine to MoisesMixerEngine.
 */
package ai.moises.player.countin

import ai.moises.data.model.TrackType
import app.paywall.model.TrackState
import ai.moises.data.model.featureconfig.AppFeatureConfig
import ai.moises.domain.interactor.getbeatgapinteractor.GetBeatGapInteractorImpl
import ai.moises.player.mixer.engine.MixerEngine
import ai.moises.player.mixer.engine.MoisesMixerEngine

import ai.moises.domain.interactor.getcountininteractor.GetCountInInteractor

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class CountInOperatorImpl(
    private val scope: CoroutineScope,
    private val mixerEngine: MixerEngine,
    internal val getCountInInteractor: GetCountInInteractor,
    private val getBeatGapInteractor: GetBeatGapInteractorImpl
): CountInListener {
    /**
     * Current beat number, counted from 1 during a count-in; -1 means no beat is playing.
     */
    internal val beatCount = MutableStateFlow(-1)

    internal val isCountingIn = MutableStateFlow(false)

    internal val isStarting = AtomicBoolean(true)

    private var countInJob: Job? = null

    private var listener: CountInListener.SeekListener? = null

    fun setListener(listener: CountInListener.SeekListener) {
        this.listener = listener
    }

    override fun startCountIn() {
        val mixerEngine = mixerEngine as MoisesMixerEngine
        mixerEngine.stopAndAbandonFocus()
        val currentState = mixerEngine.getCurrentMixerState()
        // Only the first metronome track state is used; if there is none, the click tracks keep
        // their current volume and balance.
        val metronomeState = currentState?.tracksStates?.filterIsInstance<TrackState>()?.firstOrNull { it.type == TrackType.Metronome }
        metronomeState?.let { track ->
            mixerEngine.mixer.setTrackTypeVolume(
                trackType = TrackType.Click,
                volume = track.volume,
            )
            mixerEngine.mixer.getTrackIndicesByType(TrackType.Click).forEach {
                mixerEngine.mixer.setTrackBalance(
                    index = it,
                    left = track.leftVolume,
                    right = track.rightVolume,
                )
            }
        }
        // Cancels any count-in still running, so a second start replaces the first instead of
        // interleaving beats.
        resetCountInState()
        // Counting from here, before the beats are read, so that what waits for its end waits from the start.
        isCountingIn.value = true
        countInJob = scope.launch {
            val countInQuantity = getCountInInteractor()
            val beatGap = getBeatGapInteractor.invoke().toLong()
            if (countInQuantity != 0) {
                var beat = 0
                // Once the count is non-zero, this do-while plays at least one beat; for example,
                // a count of 4 with a 500 ms gap publishes beats 1 to 4 and takes about 2000 ms.
                do {
                    beat++
                    beatCount.value = beat
                    mixerEngine.requestFocusAndPlayOnly(
                        trackType = TrackType.Click,
                    )
                    delay(beatGap)
                } while (beat < countInQuantity)
                isCountingIn.value = false
                stopCountIn()
            } else {
                stopCountIn()
            }
        }
    }

    override fun stopCountIn() {
        // When called from the job's own end, this cancels that job too, but nothing after it in
        // this method suspends, so the rest still runs.
        resetCountInState()
        val mixerEngine = mixerEngine as MoisesMixerEngine
        val mixer = mixerEngine.mixer
        mixer.setTrackTypeVolume(
            trackType = TrackType.Click,
            volume = 0f,
        )
        // The native mixer is touched only when the mixer reports it is ready.
        if (mixer.isReady()) {
            val config: AppFeatureConfig<Boolean> = AppFeatureConfig.MixerManagement
            if (mixer.featureConfigRepository.getFeatureConfig(config.key, config.defaultValue)) {
                mixer.getNativeMixer().onBackground()
            }
            // Pause only the first click track
            val clickTrackIndex = mixer.getTrackIndicesByType(TrackType.Click).firstOrNull()
            if (clickTrackIndex != null) {
                mixer.getNativeMixer().pauseOnly(clickTrackIndex)
            }
        }
        // Runs even when the mixer is not loaded, so the operator is always told the count-in ended.
        listener?.onRequestSeek(mixerEngine.getPositionFlow().value)
    }

    private fun resetCountInState() {
        countInJob?.cancel()
        countInJob = null
        beatCount.value = -1
        isCountingIn.value = false
    }

}
