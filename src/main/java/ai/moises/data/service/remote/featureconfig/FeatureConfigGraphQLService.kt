/*
 * Fetches feature flag configurations over GraphQL. The requested keys and an optional context,
 * converted to JSON, go into a FeatureFlagsQuery that runs network-first. The returned flags are
 * then mapped into FeatureConfig objects.
 */
package ai.moises.data.service.remote.featureconfig

import ai.moises.api.graphql.ApolloManager
import ai.moises.data.FeatureConfigContext
import ai.moises.data.datamapper.FeatureConfigMapper
import ai.moises.data.datamapper.ModelMapper
import ai.moises.data.model.featureconfig.FeatureConfig
import ai.moises.extension.executeWithTokenRefresh
import ai.moises.extension.toApolloOptional
import ai.moises.graphql.generated.FeatureFlagsQuery
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import org.json.JSONObject

internal class FeatureConfigGraphQLService(apolloManager: ApolloManager) {

    private val apolloClient = apolloManager.getClient()

    suspend fun getFeatureConfigs(
        keys: List<FeatureConfig.Key<*>>,
        context: FeatureConfigContext?
    ): List<FeatureConfig<*>> {

        // Null when no context is passed. Otherwise the mapper's result must be a JSONObject, or
        // the cast throws ClassCastException.
        val jsonData = context?.let { ModelMapper.FeatureConfigJsonMapper.map(data = context) as JSONObject }

        val request = FeatureFlagsQuery(
            flags = keys.map { key -> key.value },
            context = jsonData.toApolloOptional()
        )

        val response = apolloClient.query(request).apply {
            fetchPolicy(FetchPolicy.NetworkFirst)
        }.executeWithTokenRefresh()

        // Yields an empty list, not null, when the response has no data or no flags.
        return response.data?.getFlags?.let { featureData ->
            @Suppress("UNCHECKED_CAST")
            FeatureConfigMapper.map(null, featureData) as List<FeatureConfig<*>>
        }.orEmpty()
    }
}
