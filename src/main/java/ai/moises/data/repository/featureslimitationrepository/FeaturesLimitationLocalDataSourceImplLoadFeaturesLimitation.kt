/*
 * Reads the encrypted limitations file on the dispatcher, maps it to a key-to-limitation map and
 * publishes it to limitationsFlow, with any thrown error returned as a failed Result.
 */
package ai.moises.data.repository.featureslimitationrepository

import ai.moises.data.datamapper.ModelMapper
import ai.moises.data.model.featurelimitation.FeatureKey
import ai.moises.data.model.featurelimitation.FeatureLimitation
import kotlinx.coroutines.withContext

internal suspend fun FeaturesLimitationLocalDataSourceImpl.loadFeaturesLimitation(): Result<Unit> =
    withContext(dispatcher) {
        runCatching {
            val data = readEncryptedFile(

            )
            val mapped = ModelMapper.FeatureLimitationsMapper.map(null, data)
            // Only the Map type is checked at runtime, because generic key and value types are
            // erased, so a mismatch would surface later, when entries are read.
            @Suppress("UNCHECKED_CAST")
            limitationsFlow.value = mapped as Map<FeatureKey, FeatureLimitation>
        }
    }
