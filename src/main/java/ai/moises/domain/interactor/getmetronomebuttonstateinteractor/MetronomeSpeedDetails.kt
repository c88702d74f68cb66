/*
 * Holds one combined sample of speed, task bpm, metronome track state and status.
 */
package ai.moises.domain.interactor.getmetronomebuttonstateinteractor

import ai.moises.data.model.MetronomeStatus
import app.paywall.model.TrackState

data class MetronomeSpeedDetails(
    val speed: Float,
    val bpm: Int?,
    val metronomeTrackState: TrackState,
    val metronomeStatus: MetronomeStatus
)
