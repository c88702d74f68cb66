/*
 * Forwards every value of the mixer operator's playing flow to a DispatchCollector bound to the
 * session.
 */
package ai.moises.player

import ai.moises.auth.authmanager.DispatchCollector
import ai.moises.player.mixer.operator.MoisesMixerOperator

internal class IsPlayingUpdateLambda(
    private val playerSession: PlayerMediaSession
) : suspend () -> Unit {
    override suspend fun invoke() {
        // A null operator or a null flow ends the call without collecting; an operator of any
        // other type throws on the cast.
        val playingFlow = (playerSession.mixerOperator as MoisesMixerOperator?)?.getPlayingFlow() ?: return
        playingFlow.collect(DispatchCollector(playerSession, 5))
    }
}
