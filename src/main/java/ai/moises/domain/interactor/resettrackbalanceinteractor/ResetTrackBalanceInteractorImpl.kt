/*
 * Resets the balance of each track attached to a player by calling the mixer repository it reaches
 * through the mixer operator.
 */
package ai.moises.domain.interactor.resettrackbalanceinteractor

import ai.moises.data.repository.mixerrepository.MixerRepositoryImpl
import ai.moises.domain.interactor.getattatchedtrackidsinteractor.GetAttachedTrackIdsInteractor
import ai.moises.player.mixer.operator.MixerOperator
import ai.moises.player.mixer.operator.MoisesMixerOperator

internal class ResetTrackBalanceInteractorImpl(
	private val mixerOperator: MixerOperator,
	private val getAttachedTrackIdsInteractor: GetAttachedTrackIdsInteractor
) {

	suspend operator fun invoke(playerId: String) {
		val attachedTracks = getAttachedTrackIdsInteractor.invoke(playerId)
		// The casts throw ClassCastException unless the operator is a MoisesMixerOperator whose
		// engine holds a MixerRepositoryImpl. An empty id list resets nothing.
		attachedTracks.forEach { trackId ->
			((mixerOperator as MoisesMixerOperator).mixerEngine.mixerRepository as MixerRepositoryImpl).resetTrackBalanceById(trackId)
		}
	}
}
