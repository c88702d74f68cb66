/*
 * Flips the activated state of a track and of every track attached to it, saving the current
 * volume when turning a track off and restoring the saved volume when turning it on. The state is
 * read once, for the given id, from the mixer repository's current state, and that single state
 * drives the writes for all attached ids, which go through the mixer engine's repository.
 */
package ai.moises.domain.interactor.toggletrackisactivatedinteractor

import ai.moises.data.repository.mixerrepository.MixerRepository
import ai.moises.domain.interactor.getattatchedtrackidsinteractor.GetAttachedTrackIdsInteractorImpl
import ai.moises.player.mixer.operator.MixerOperator
import ai.moises.player.mixer.operator.MoisesMixerOperator

class ToggleTrackIsActivatedInteractorImpl(
    private val mixerOperator: MixerOperator,
    private val getAttachedTrackIdsInteractor: GetAttachedTrackIdsInteractorImpl,
    private val mixerRepository: MixerRepository,
) {

    suspend operator fun invoke(trackId: String) {
        val trackState = mixerRepository.getMixerStateFlow()?.value?.tracksStates?.find {
            it.trackId == trackId
        }
        // A track with no stored state counts as deactivated, so the toggle then activates it.
        val isActivated = trackState?.isActivated ?: false
        // Tracks without a stored state fall back to a volume of 0.75
        val volume = trackState?.volume ?: 0.75f
        val volumeBeforeSliding = trackState?.volumeBeforeSliding ?: 0.75f
        // Example: a track stored as activated with volume 0.4 makes each returned id deactivated
        // with 0.4 kept as its volume before sliding; toggling again sets each volume back to that
        // kept value.
        getAttachedTrackIdsInteractor(trackId).forEach { id ->
            (mixerOperator as MoisesMixerOperator).mixerEngine.mixerRepository.setTrackActivatedStateById(
                id,
                !isActivated
            )
            if (isActivated) mixerOperator.mixerEngine.mixerRepository.setTrackVolumeBeforeSliding(
                id,
                volume
            ) else mixerOperator.mixerEngine.mixerRepository.setTrackVolumeById(
                id,
                volumeBeforeSliding
            )
        }
    }
}
