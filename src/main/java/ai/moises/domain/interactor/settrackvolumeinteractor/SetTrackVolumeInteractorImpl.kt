/*
 * Sets the volume of each track id returned by the attached-track lookup for the given id. For
 * each of those ids it writes the volume to the mixer repository, reached by casting the operator,
 * its engine and its repository to concrete types. It also stores an activated state that follows
 * the volume.
 */
package ai.moises.domain.interactor.settrackvolumeinteractor

import ai.moises.data.repository.mixerrepository.MixerRepositoryImpl
import ai.moises.domain.interactor.getattatchedtrackidsinteractor.GetAttachedTrackIdsInteractorImpl
import ai.moises.player.mixer.engine.MoisesMixerEngine
import ai.moises.player.mixer.operator.MixerOperator
import ai.moises.player.mixer.operator.MoisesMixerOperator

internal class SetTrackVolumeInteractorImpl(
    private val mixerOperator: MixerOperator,
    private val getAttachedTrackIdsInteractor: GetAttachedTrackIdsInteractorImpl
) {
    suspend operator fun invoke(trackId: String, volume: Float) {
        getAttachedTrackIdsInteractor(trackId).forEach { trackIdToChange ->
            ((mixerOperator as MoisesMixerOperator).mixerEngine.mixerRepository as MixerRepositoryImpl).setTrackVolumeById(
                trackIdToChange,
                volume
            )
            // Only exactly zero deactivates a track, so 0.001f still leaves it active.
            val isTrackActive = volume != 0f
            (mixerOperator.mixerEngine.mixerRepository as MixerRepositoryImpl).setTrackActivatedStateById(
                trackIdToChange,
                isTrackActive
            )
        }
    }
}
