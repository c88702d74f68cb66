package ai.moises.data.repository.featureconfigrepository

import ai.moises.data.FeatureConfigContext
import ai.moises.data.model.featureconfig.FeatureConfig
import dispatchers.DispatcherProvider
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class FeatureConfigRepositoryImpl internal constructor(
    private val dispatcher: DispatcherProvider,
    private val remoteDataSource: FeatureConfigRemoteDataSourceImpl,
    private val localDataSource: FeatureConfigLocalDataSourceImpl
) : FeatureConfigSource {

    /**
     * Guards the writes to pendingRequest made in refreshFeatureConfigs.
     */
    private val mutex = Mutex()
    private suspend fun getRemoteFeatureConfigAndSaveLocally(
        key: FeatureConfig.Key,
        defaultValue: Any?
    ): Any? {
        val featureConfigsToUse = remoteDataSource
            .getFeatureConfigs(listOf(key), pendingRequest)
            .firstOrNull()

        // Only a non-null remote value is written to local storage.
        featureConfigsToUse?.value?.let {
            setFeatureConfig(key, it)
        }

        // Returns the remote value, or the default value if there is none
        return featureConfigsToUse?.value ?: defaultValue
    }

    override fun getFeatureConfig(featureConfigKey: FeatureConfig.Key, defaultValue: Any?): Any? {
        return localDataSource.getValueOrDefault(featureConfigKey, defaultValue)
    }

    /**
     * This is the context passed to remote fetches. refreshFeatureConfigs sets it and clears it
     * when done, and removeFeatureConfigs also resets it to null.
     */
    private var pendingRequest: FeatureConfigContext? = null

    override suspend fun getFeatureConfigAsync(
        key: FeatureConfig.Key,
        defaultValue: Any?
    ): Any? {
        return withContext(dispatcher) {
            // A cached non-null value is returned without a remote call. A null value falls
            // through to the remote fetch.
            getFeatureConfig(key, defaultValue).takeIf {
                it != null
            } ?: run {
                remoteDataSource.getFeatureConfigs(
                    listOf(key),
                    pendingRequest
                )
                .firstOrNull()
                ?.let {
                    // A non-null remote value is cached before it is returned. A null value leads
                    // to defaultValue.
                    it.value?.also { fc ->
                        setFeatureConfig(key, fc)
                    }
                }
                ?: defaultValue
            }
        }
    }

    override suspend fun refreshFeatureConfigs(
        keys: List<FeatureConfig.Key>,
        context: FeatureConfigContext?
    ) {
        withContext(dispatcher) {
            mutex.withLock {
                pendingRequest = context
            }
            // Cached values are removed before fetching. A key with no remote value then stays
            // absent, and getFeatureConfig returns its default.
            removeFeatureConfigs(keys)
            // Keys are fetched one at a time, in list order.
            keys.forEach {
                getRemoteFeatureConfigAndSaveLocally(it, null)
            }
            mutex.withLock {
                pendingRequest = null
            }
        }
    }

    override fun removeFeatureConfigs(keys: List<FeatureConfig.Key>) {
        localDataSource.featureConfigs.update { featureConfigs ->
            featureConfigs.toMutableMap().apply {
                keys.forEach { remove(it) }
            }
        }
        pendingRequest = null
    }

    override suspend fun setFeatureConfig(key: FeatureConfig.Key, value: Any?) {
        localDataSource.setFeatureConfig(key, value)
    }
}
