/*
 * Resets one track type's balance from the first default track state with that type; without a
 * default state or a match, nothing changes.
 */
package ai.moises.data.repository.mixerrepository

import ai.moises.audiomixer.Balance
import ai.moises.data.model.TrackType

internal suspend fun MixerRepositoryImpl.resetTrackBalance(trackType: TrackType) {
    defaultMixerState?.tracksStates
        ?.firstOrNull { it.trackType == trackType }
        ?.let {
            // The default left and right volumes together form the balance being restored.
            val balance = Balance(left = it.leftVolume, right = it.rightVolume)
            setTrackBalance(trackType, balance)
        }
}
