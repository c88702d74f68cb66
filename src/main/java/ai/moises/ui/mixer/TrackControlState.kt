/*
 * Per-track snapshot whose trackState.volume the click listener uses to restore muted tracks.
 */
package ai.moises.ui.mixer

import app.paywall.model.TrackState

data class TrackControlState(
    val trackState: TrackState,
    val isBlocked: Boolean,
    val hasEffectsChanges: Boolean,
    val isNewPaywallOnMobile: Boolean
)
