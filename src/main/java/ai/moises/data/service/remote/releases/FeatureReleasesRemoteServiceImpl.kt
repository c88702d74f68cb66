/*
 * Fetches the feature releases list over GraphQL and maps each returned fragment to a
 * FeatureRelease. The Apollo client is taken once at construction, and each call runs
 * ReleasesQuery network-first through executeWithTokenRefresh.
 */
package ai.moises.data.service.remote.releases

import ai.moises.api.graphql.ApolloManager
import ai.moises.data.datamapper.FeatureReleaseMapper
import ai.moises.data.model.FeatureRelease
import ai.moises.extension.executeWithTokenRefresh
import ai.moises.graphql.generated.ReleasesQuery
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy

class FeatureReleasesRemoteServiceImpl(
    apolloManager: ApolloManager
) : ReleasesRemoteService {

    private val apolloClient = apolloManager.getClient()

    override suspend fun getReleases(): List<FeatureRelease> {
        val query = ReleasesQuery()
        val result = apolloClient.query(query)
            .fetchPolicy(FetchPolicy.NetworkFirst)
            .executeWithTokenRefresh()

        val fragmentList = result.data?.releases
        // Null items, items without a releasesFragment and null mapper results are dropped. A
        // missing data or releases list yields an empty list, not an error.
        return fragmentList?.mapNotNull { item ->
            val fragment = item?.releasesFragment
            val model = fragment?.let { FeatureReleaseMapper.map(it) }
            model
        } ?: emptyList()
    }
}

/** The name the app component gives this class. */
typealias ReleasesGraphqlService = FeatureReleasesRemoteServiceImpl
