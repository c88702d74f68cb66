/*
 * Pushes a new playback state for each non-null mixer state, keeping the other fields and
 * replacing position and speed.
 */
package ai.moises.player

import app.paywall.model.MixerState

internal class SpeedChangeLambda(
    private val playerSession: PlayerMediaSession
) : suspend (MixerState?) -> Unit {
    override suspend fun invoke(state: MixerState?) {
        state?.let { mixerState ->
            val playbackState = playerSession.playbackState
            val controlTime = playerSession.controlTime
            // Example: with controlTime null and a mixer speed of 1.5, the new state has position
            // 0 and speed 1.5.
            playerSession.setPlaybackState(playbackState.copy(position = controlTime?.getCurrentPosition() ?: 0L, speed = mixerState.speed))
        }
    }
}
