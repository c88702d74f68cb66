package ai.moises.data.repository.mixerrepository

/**
 * Sets the count in.
 *
 * @param countIn the count in value.
 * @param isFreeUser flag to determine if the user is a free user.
 */
internal suspend fun MixerRepositoryImpl.setCountIn(countIn: Int, isFreeUser: Boolean) {
    // Without a current playable task, the count-in is silently dropped.
    playableTaskFlow.value?.let {
        localDataSource.setCountIn(it, countIn, isFreeUser)
    }
}
