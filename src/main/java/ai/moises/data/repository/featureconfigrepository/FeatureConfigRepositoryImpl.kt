package ai.moises.data.repository.featureconfigrepository

import ai.moises.data.FeatureConfigContext
import ai.moises.data.model.featureconfig.FeatureConfig.Key
import dispatchers.DispatcherProvider
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class FeatureConfigRepositoryImpl(
    private val dispatcher: DispatcherProvider,
    private val remoteDataSource: FeatureConfigRemoteDataSourceImpl,
    private val localDataSource: FeatureConfigCache,
    private val mutex: Mutex = Mutex(locked = false)
) {
    private var pendingRequest: FeatureConfigContext? = null

    suspend fun <T: Any> getFeatureConfigAsync(featureConfigKey: Key<T>, defaultValue: T): T =
        withContext(dispatcher.io) {
            // Serializes check-then-fetch so two callers missing the same key fetch it once.
            mutex.withLock {
                // Checks only key presence, so a key cached with a null value never triggers a
                // remote fetch.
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
        localDataSource.setFeatureConfig(featureConfigKey, value)
        return value
    }

    suspend fun refreshFeatureConfigs(
        featureConfigKeys: List<Key<*>>,
        context: FeatureConfigContext? = null
    ) {
        withContext(dispatcher.io) {
            // A null context keeps the previous pendingRequest for later single-key fetches.
            context?.let {
                pendingRequest = context
            }

            remoteDataSource.getFeatureConfigs(featureConfigKeys, context).forEach {
                @Suppress("UNCHECKED_CAST")
                localDataSource.setFeatureConfig(it.key as Key<Any>, it.value as Any)
            }
        }
    }
}
