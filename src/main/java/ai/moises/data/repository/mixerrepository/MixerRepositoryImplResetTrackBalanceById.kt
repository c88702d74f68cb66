package ai.moises.data.repository.mixerrepository

import ai.moises.audiomixer.Balance

internal suspend fun MixerRepositoryImpl.resetTrackBalanceById(trackId: String) {
    // Matches by id, not type; with no matching default track, balance stays unchanged.
    defaultMixerState?.tracksStates
        ?.firstOrNull { it.trackId == trackId }
        ?.let {
            val balance = Balance(balanceLeft = it.balanceLeft, balanceRight = it.balanceRight)
            setTrackBalanceById(trackId, balance)
        }
}
