/*
 * Coordinates the remote and local sources: a successful fetch is written through the local
 * source, which updates its state flow and the encrypted file, while a failed fetch either reloads
 * the stored copy or yields null.
 */
package ai.moises.data.repository.featureslimitationrepository

import ai.moises.data.model.featurelimitation.FeatureKey
import ai.moises.data.model.featurelimitation.FeatureLimitation
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineDispatcher

class FeaturesLimitationRepositoryImpl(
    private val dispatcher: CoroutineDispatcher,
    internal val localDataSource: FeaturesLimitationLocalDataSourceImpl,
    private val remoteDataSource: FeaturesLimitationRemoteDataSourceImpl
) {

    suspend fun refreshFeaturesLimitation() {
        withContext(dispatcher) {
            val featureLimitationRemote = remoteDataSource.getFeaturesLimitation()

            if (featureLimitationRemote != null) {
                localDataSource.writeFeaturesLimitation(featureLimitationRemote)
            } else {
                // Remote fetch failed: fall back to the values stored locally
                localDataSource.loadFeaturesLimitation()
            }
        }
    }

    /**
     * Unlike refreshFeaturesLimitation there is no local fallback and no switch to the dispatcher;
     * null comes back both when the fetch fails and when the fetched map lacks the key.
     */
    suspend fun refreshAndGetFeatureLimitation(featureKey: FeatureKey): FeatureLimitation? {
        return remoteDataSource.getFeaturesLimitation()?.let { featureLimitationRemote ->
            localDataSource.writeFeaturesLimitation(featureLimitationRemote)
            localDataSource.limitationsFlow.value[featureKey]
        }
    }
}
