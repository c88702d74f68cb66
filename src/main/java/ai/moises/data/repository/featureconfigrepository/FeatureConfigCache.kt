/*
 * Keeps feature config values in memory as a state flow of map snapshots. Reads take the current
 * snapshot without suspending, while writes switch to the given dispatcher and publish a new copy
 * with one key added or replaced.
 */
package ai.moises.data.repository.featureconfigrepository

import ai.moises.data.model.featureconfig.FeatureConfig
import ai.moises.data.model.featureconfig.FeatureConfig.Key
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import java.util.concurrent.ConcurrentSkipListMap

class FeatureConfigCache(val dispatcher: CoroutineDispatcher) {
    val configState = MutableStateFlow<Map<Key<*>, FeatureConfig<*>>>(ConcurrentSkipListMap())

    /**
     * Retrieves the value associated with the given [featureConfigKey] from the map,
     * or returns the [defaultValue] if no such element is present.
     */
    fun <T : Any> getValueOrDefault(
        featureConfigKey: Key<T>,
        defaultValue: T
    ): T {
        // Because T is erased, this cast does not check the stored type, so the default is
        // returned only when the key is absent or its value is null.
        @Suppress("UNCHECKED_CAST")
        val value = configState.value[featureConfigKey]?.value as? T
        return value ?: defaultValue
    }

    suspend fun <T : Any> setFeatureConfig(featureConfigKey: Key<T>, value: T) {
        withContext(dispatcher) {
            // update retries this lambda if another writer changes the state first, so the copy
            // and put must stay free of side effects.
            configState.update { previousValue ->
                previousValue.toMutableMap().apply { put(featureConfigKey, FeatureConfig(featureConfigKey, value)) }
            }
        }
    }
}
