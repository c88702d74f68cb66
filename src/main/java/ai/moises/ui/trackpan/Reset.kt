/*
 * Resets the current track's balance and logs a single-track reset, and does nothing while trackId
 * is null.
 */
package ai.moises.ui.trackpan

import ai.moises.analytics.MixerEvent
import ai.moises.analytics.MixerEvent.MediaInteractedEvent.Reset

internal suspend fun TrackPanViewModel.reset() {
    trackId
        ?.let { trackId ->
            resetTrackBalanceInteractor(trackId)
            featureInteractionTracker.addReset(Reset.SingleTrack)
        }
}
