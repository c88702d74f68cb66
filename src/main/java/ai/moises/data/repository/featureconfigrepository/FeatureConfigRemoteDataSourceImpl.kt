/*
 * Gathers feature configuration values from two sources and returns them as one list.
 * getFeatureConfigs first calls getApiFeatureConfigs, which keeps only the requested keys in the
 * API-available set and asks the GraphQL service for them. It then reads every
 * remote-config-available key from Firebase Remote Config and converts each value by the key's
 * convertClass. API results come first in the returned list, followed by the Remote Config
 * results.
 */
package ai.moises.data.repository.featureconfigrepository

import ai.moises.data.FeatureConfigContext
import ai.moises.data.model.featureconfig.AvailableFeatureConfig
import ai.moises.data.model.featureconfig.FeatureConfig
import ai.moises.data.remoteconfig.getFirebaseRemoteConfig
import ai.moises.data.service.remote.featureconfig.FeatureConfigGraphQLService
import kotlinx.coroutines.CoroutineDispatcher

internal class FeatureConfigRemoteDataSourceImpl(
    dispatcher: CoroutineDispatcher,
    private val remoteService: FeatureConfigGraphQLService
) {

    suspend fun getApiFeatureConfigs(
        toRequestList: List<FeatureConfig.Key<*>>,
        context: FeatureConfigContext?
    ): List<FeatureConfig<*>> {
        val apiFeatureConfigsToRequest = toRequestList
            .filter {
                it in AvailableFeatureConfig.getApiAvailable()
            }
        // Skips the network call when no requested key is API-backed.
        if (apiFeatureConfigsToRequest.isEmpty()) return emptyList()
        // A null service result becomes an empty list.
        return remoteService
            .getFeatureConfigs(
                apiFeatureConfigsToRequest,
                context
            ) ?: emptyList()
    }

    suspend fun getFeatureConfigs(
        toRequestList: List<FeatureConfig.Key<*>>,
        context: FeatureConfigContext?
    ): List<FeatureConfig<*>> {

        // This set is read in full, independent of toRequestList.
        val remoteConfigFeatureConfigsToRequest = AvailableFeatureConfig.getRemoteConfigAvailable()

        val apiFeatureConfigs = getApiFeatureConfigs(
            toRequestList,
            context
        )
        val remoteConfigFeatureConfigs = remoteConfigFeatureConfigsToRequest
            .mapNotNull {
                val remoteConfigValue = getFirebaseRemoteConfig().getValue(it.value)
                // Unsupported types and failed conversions yield no value
                runCatching {
                    when (it.convertClass) {
                        Long::class.java -> remoteConfigValue.asLong()
                        Double::class.java -> remoteConfigValue.asDouble()
                        String::class.java -> remoteConfigValue.asString()
                        Boolean::class.java -> remoteConfigValue.asBoolean()
                        else -> null
                    }
                }.getOrNull()
                    ?.let { featureConfigValue ->
                        FeatureConfig(it, featureConfigValue)
                    }
            }
        // A key returned by both sources appears twice, since nothing deduplicates the
        // concatenation.
        return apiFeatureConfigs + remoteConfigFeatureConfigs
    }

}
