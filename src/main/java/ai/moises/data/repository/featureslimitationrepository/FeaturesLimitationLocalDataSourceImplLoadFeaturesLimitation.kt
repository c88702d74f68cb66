package ai.moises.data.repository.featureslimitationrepository

import ai.moises.data.datamapper.FeatureLimitationsMapper
import kotlinx.coroutines.withContext

internal suspend fun FeaturesLimitationLocalDataSourceImpl.loadFeaturesLimitation(): Result<Unit> =
    withContext(dispatcher) {
        // Read or mapping failures become a failed Result; limitationsFlow changes only when both
        // succeed.
        runCatching {
            val data = readEncryptedFile(

            )
            val mapped = FeatureLimitationsMapper.map(null, data)
            limitationsFlow.value = mapped
        }
    }
