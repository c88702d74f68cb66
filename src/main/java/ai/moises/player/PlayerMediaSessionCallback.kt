/*
 * Translates media session transport commands into calls on the session's mixer operator and time
 * control, with a few commands also reported to trackers. Every handler reads the weakly held
 * objects through the session and does nothing when they are gone. Where a handler casts to
 * MoisesMixerOperator, a null operator is skipped but an operator of another type throws.
 */
package ai.moises.player

import ai.moises.analytics.MixerEvent.MediaInteractedEvent.Feature
import ai.moises.player.PlayerMediaSession.Companion.FAST_FORWARD
import ai.moises.player.PlayerMediaSession.Companion.REWIND
import ai.moises.player.mixer.operator.MoisesMixerOperator
import ai.moises.player.mixer.operator.MixerSkipOperator
import ai.moises.tracker.playbackcontrolstracker.PlaybackControlsTracker.PlaySource

import android.os.Bundle
import android.support.v4.media.session.MediaSessionCompat

class PlayerMediaSessionCallback(private val session: PlayerMediaSession) : MediaSessionCompat.Callback() {
    override fun onRewind() {
        // Rewind resets the time control; the REWIND custom action does the same.
        session.controlTime?.reset()
    }

    override fun onPlay() {
        (session.mixerOperator as MoisesMixerOperator?)?.resumePlayback()
        // The play source is recorded even when no operator is left to resume.
        session.playbackControlsTracker.trackPlaySource(PlaySource.Notification)
    }

    override fun onFastForward() {
        session.controlTime?.start()
    }

    override fun onSkipToPrevious() {
        // The feature is recorded before the skip and whether or not the skip happens.
        session.featureInteractionTracker.addFeature(Feature.PlayPrevious)
        session.mixerOperator?.let {
            MixerSkipOperator.trySkipToPrevious(it)
        }
    }

    override fun onPause() {
        (session.mixerOperator as MoisesMixerOperator?)?.pauseEngine()
    }

    override fun onSeekTo(pos: Long) {
        session.controlTime?.let {
            // The requested position is snapped to the grid before the operator gets it, so
            // playback may land slightly off the requested point.
            val snapToGrid = it.snapToGrid(pos)
            (session.mixerOperator as MoisesMixerOperator?)?.onStateChanged(
                snapToGrid,
                true,
                false
            )
        }
    }

    // Handles the custom actions published with the playback state
    override fun onCustomAction(action: String?, extras: Bundle?) {
        // Any action other than the two published ids, including null, is ignored.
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

    override fun onSkipToNext() {
        session.featureInteractionTracker.addFeature(Feature.PlayNext)
        session.mixerOperator?.let {
            MixerSkipOperator.trySkipToNext(it)
        }
    }
}
