/*
 * After a seek, waits 100 ms, then reports the session position, preferring controlTime's current
 * position over the seek target.
 */
package ai.moises.player

import kotlinx.coroutines.delay

internal class OnSeekLambda(
    private val playerSession: PlayerMediaSession, private val position: Long
) : suspend () -> Unit {
    override suspend fun invoke() {
        delay(100)
        playerSession.updatePositionState(playerSession.controlTime?.getCurrentPosition() ?: position)
    }
}
