/*
 * Watches the mixer repository's state flow and feeds each state to SpeedChangeLambda.
 */
package ai.moises.player

import ai.moises.data.repository.mixerrepository.MixerRepositoryImpl
import kotlinx.coroutines.flow.collectLatest

internal class SpeedChangeObserverLambda(
    private val playerSession: PlayerMediaSession
) : suspend () -> Unit {
    override suspend fun invoke() {
        val flow = (playerSession.mixerRepository as MixerRepositoryImpl).getMixerStateFlow() ?: return
        // collectLatest cancels an unfinished update when a newer state arrives; a null flow
        // returns before this line.
        flow.collectLatest(SpeedChangeLambda(playerSession))
    }
}
