/*
 * Fetches the feature limitations JSON from the remote service on the given dispatcher and turns
 * any failure into null.
 */
package ai.moises.data.repository.featureslimitationrepository

import ai.moises.data.service.remote.featureslimitation.FeaturesLimitationRemoteServiceImpl
import kotlinx.coroutines.withContext
import org.json.JSONObject
import kotlinx.coroutines.CoroutineDispatcher

class FeaturesLimitationRemoteDataSourceImpl(
    internal val dispatcher: CoroutineDispatcher,
    internal val remoteService: FeaturesLimitationRemoteServiceImpl
) {

    /**
     * Null stands for every failure, with no cause kept; the repository reads it as the cue to
     * fall back to local data.
     */
    suspend fun getFeaturesLimitation(): JSONObject? = runCatching {
        withContext(dispatcher) { remoteService.getFeaturesLimitation() }
    }.getOrNull()
}

/** Callers name the remote data source by its interface name. */
typealias FeaturesLimitationRemoteDataSource = FeaturesLimitationRemoteDataSourceImpl
