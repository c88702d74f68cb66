/*
 * Sets one balance on every track id that the attached-ids interactor returns for the given track,
 * passing each through the mixer operator.
 */
package ai.moises.domain.interactor.settrackbalanceinteractor

import ai.moises.audiomixer.Balance
import ai.moises.domain.interactor.getattatchedtrackidsinteractor.GetAttachedTrackIdsInteractorImpl
import ai.moises.player.mixer.operator.MixerOperator
import ai.moises.player.mixer.operator.MoisesMixerOperator

class SetTrackBalanceInteractorImpl(
    private val mixerOperator: MixerOperator,
    private val getAttachedTrackIdsInteractor: GetAttachedTrackIdsInteractorImpl
) {

    /**
     * An empty id list changes no balance; ids are set one by one in list order.
     */
    suspend operator fun invoke(trackId: String, newBalance: Balance) =
        getAttachedTrackIdsInteractor(trackId).forEach { (mixerOperator as MoisesMixerOperator).setTrackBalanceById(it, newBalance) }
}
