package ai.moises.data.repository.featureconfigrepository

import ai.moises.data.FeatureConfigContext
import ai.moises.data.model.featureconfig.FeatureConfig
import ai.moises.data.model.featureconfig.FeatureConfig.Key
import kotlinx.coroutines.flow.Flow

/**
 * The feature config repository, as its callers use it.
 */
interface FeatureConfigSource {
    fun <T : Any> getFeatureConfig(featureConfigKey: Key<T>, defaultValue: T): T

    suspend fun <T : Any> getFeatureConfigAsync(featureConfigKey: Key<T>, defaultValue: T): T

    suspend fun refreshFeatureConfigs(featureConfigs: List<Key<*>>, config: FeatureConfigContext? = null)

    fun removeFeatureConfigs(keys: List<Key<*>>)

    fun getFeatureConfigs(): List<FeatureConfig<*>>

    /** Emits the cached config values each time the cache changes. */
    fun getFeatureFlagsFlow(): Flow<List<Any?>>
}

typealias FeatureConfigRepository = FeatureConfigSource
