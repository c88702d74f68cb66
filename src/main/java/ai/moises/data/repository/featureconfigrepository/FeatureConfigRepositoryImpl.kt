/*
 * Serves feature config values from the in-memory cache and fills that cache from the remote
 * source. The async read, under a mutex, returns the cached entry if its key is present; otherwise
 * it fetches that one key, stores the result or the default, and returns it. Refresh writes every
 * fetched entry into the cache and remembers the latest non-null context so later single-key
 * fetches reuse it. Removal drops the given keys and forgets that context.
 */
package ai.moises.data.repository.featureconfigrepository

import ai.moises.data.FeatureConfigContext
import ai.moises.data.model.featureconfig.FeatureConfig
import ai.moises.data.model.featureconfig.FeatureConfig.Key
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class FeatureConfigRepositoryImpl internal constructor(
    private val dispatcher: CoroutineDispatcher,
    private val remoteDataSource: FeatureConfigRemoteDataSourceImpl,
    internal val localDataSource: FeatureConfigCache,
    private val mutex: Mutex = Mutex(locked = false)
) : FeatureConfigSource {
    /**
     * Set by refresh, cleared by removal and read by single-key fetches; volatile so calls on
     * other threads see the latest value.
     */
    @Volatile
    private var pendingRequest: FeatureConfigContext? = null

    override fun <T : Any> getFeatureConfig(featureConfigKey: Key<T>, defaultValue: T): T =
        localDataSource.getValueOrDefault(featureConfigKey, defaultValue)

    override suspend fun <T: Any> getFeatureConfigAsync(featureConfigKey: Key<T>, defaultValue: T): T =
        withContext(dispatcher) {
            mutex.withLock {
                // This checks that the key is present, not what its value is, so a cached entry is
                // never fetched again. The lock stops two async callers asking for the same
                // missing key from both going to the remote source.
                if (localDataSource.configState.value.any { it.key == featureConfigKey }) {
                    localDataSource.getValueOrDefault(
                        featureConfigKey = featureConfigKey,
                        defaultValue = defaultValue,
                    )
                } else {
                    getRemoteFeatureConfigAndSaveLocally(featureConfigKey, defaultValue)
                }
            }
        }

    private suspend fun <T : Any> getRemoteFeatureConfigAndSaveLocally(featureConfigKey: Key<T>, defaultValue: T): T {
        @Suppress("UNCHECKED_CAST")
        val value = remoteDataSource.getFeatureConfigs(listOf(featureConfigKey), pendingRequest)
            .firstOrNull { it.key == featureConfigKey }?.value as? T ?: defaultValue
        // The default is cached as well when the remote has no entry, so the next async read of
        // this key is answered locally.
        localDataSource.setFeatureConfig(featureConfigKey, value)
        return value
    }

    override suspend fun refreshFeatureConfigs(
        featureConfigs: List<Key<*>>,
        config: FeatureConfigContext?
    ) {
        val featureConfigKeys = featureConfigs
        val context = config
        withContext(dispatcher) {
            // A null context leaves the earlier stored context in place.
            context?.let {
                pendingRequest = context
            }

            remoteDataSource.getFeatureConfigs(featureConfigKeys, context).forEach {
                @Suppress("UNCHECKED_CAST")
                localDataSource.setFeatureConfig(it.key as Key<Any>, it.value as Any)
            }
        }
    }

    override fun removeFeatureConfigs(keys: List<Key<*>>) {
        localDataSource.configState.update { featureConfigs ->
            featureConfigs.toMutableMap().apply {
                keys.forEach { remove(it) }
            }
        }
        pendingRequest = null
    }

    suspend fun <T : Any> setFeatureConfig(key: Key<T>, value: T) {
        localDataSource.setFeatureConfig(key, value)
    }

    override fun getFeatureConfigs(): List<FeatureConfig<*>> = localDataSource.configState.value.values.toList()

    @Suppress("UNCHECKED_CAST")
    override fun getFeatureFlagsFlow(): Flow<List<Any?>> =
        FeatureConfigFlow(localDataSource.configState, 0) as Flow<List<Any?>>
}
