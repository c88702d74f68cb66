/*
 * Resets one track's balance from the first default track state whose id matches; without a
 * default state or a match, nothing changes.
 */
package ai.moises.data.repository.mixerrepository

import ai.moises.audiomixer.Balance

internal suspend fun MixerRepositoryImpl.resetTrackBalanceById(trackId: String) {
    defaultMixerState?.tracksStates
        ?.firstOrNull { it.trackId == trackId }
        ?.let {
            val balance = Balance(left = it.leftVolume, right = it.rightVolume)
            setTrackBalanceById(trackId, balance)
        }
}
