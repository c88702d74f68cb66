/*
 * Fetches remote feature limitations on the dispatcher, wrapping the JSON or any thrown error in a
 * Result.
 */
package ai.moises.data.repository.featureslimitationrepository

import kotlinx.coroutines.withContext
import org.json.JSONObject

internal suspend fun FeaturesLimitationRemoteDataSourceImpl.getFeaturesLimitation(): Result<JSONObject> =
    runCatching {
        withContext(dispatcher) {
            remoteService.getFeaturesLimitation()
        }
    }
