/*
 * Seek listener that starts an OnSeekLambda in the session scope and returns at once, without
 * waiting for it.
 */
package ai.moises.player

import kotlinx.coroutines.launch

internal class OnSeekCallback1(
    private val playerSession: PlayerMediaSession
) : Function1<Long, Unit> {
    override fun invoke(position: Long) {
        playerSession.mediaSessionScope.launch {
            OnSeekLambda(playerSession,position).invoke()
        }
    }
}
