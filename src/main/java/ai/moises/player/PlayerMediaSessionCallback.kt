package ai.moises.player

import ai.moises.analytics.MixerEvent.MediaInteractedEvent.Feature
import ai.moises.player.PlayerMediaSession.Companion.FAST_FORWARD
import ai.moises.player.PlayerMediaSession.Companion.REWIND
import ai.moises.player.mixer.operator.MixerOperatorImpl
import ai.moises.player.mixer.operator.MixerSkipOperator
import ai.moises.tracker.playbackcontrolstracker.PlaybackControlsTracker.PlaySource

import android.support.v4.media.session.q_2

/**
 * Routes media-session commands to the mixer and time control. Both are held weakly by the
 * session, so every handler does nothing once its target is gone.
 */
class PlayerMediaSessionCallback(private val session: PlayerMediaSession) : q_2() {
    override fun e() {
        session.controlTime?.reset()
    }

    override fun d() {
        (session.mixerOperator as MixerOperatorImpl?)?.resumePlayback()
        session.playbackControlsTracker.trackPlay(PlaySource.Notification)
    }

    override fun b() {
        session.controlTime?.start()
    }

    override fun h() {
        session.featureInteractionTracker.addFeature(Feature.PlayPrevious)
        session.mixerOperator?.let {
            MixerSkipOperator.trySkipToPrevious(it)
        }
    }

    override fun c() {
        (session.mixerOperator as MixerOperatorImpl?)?.pauseEngine()
    }

    override fun f(pos: Long) {
        session.controlTime?.let {
            // The position is snapped to the grid before seeking. Playback then resumes and any
            // active loop is kept.
            val snapToGrid = it.snapToGrid(progress = pos)
            (session.mixerOperator as MixerOperatorImpl?)?.onStateChanged(
                newProgress = snapToGrid,
                autoPlay = true,
                shouldClearLoop = false
            )
        }
    }

    // Handles the custom actions published with the playback state
    override fun a(action: String?) {
        // Only the two action strings published by the session are handled. Any other value,
        // including null, is ignored.
        when (action) {
            FAST_FORWARD -> {
                session.controlTime?.start()
            }

            REWIND -> {
                session.controlTime?.reset()
            }

            else -> {}
        }
    }

    override fun g() {
        session.featureInteractionTracker.addFeature(Feature.PlayNext)
        // The feature is recorded even when the operator is gone and no skip happens.
        session.mixerOperator?.let {
            MixerSkipOperator.trySkipToNext(it)
        }
    }
}
