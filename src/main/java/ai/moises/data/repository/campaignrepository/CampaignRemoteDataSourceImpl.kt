/*
 * Fetches the current campaign from the GraphQL API and maps the response data to a
 * CampaignEntity.
 */
package ai.moises.data.repository.campaignrepository

import ai.moises.api.graphql.ApolloManager
import ai.moises.data.datamapper.CampaignMapper
import ai.moises.data.model.CampaignEntity
import ai.moises.extension.executeWithTokenRefresh
import ai.moises.graphql.generated.CampaignQuery
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy

class CampaignRemoteDataSourceImpl(
    apolloManager: ApolloManager,
) {
    private val apolloClient = apolloManager.getClient()

    /**
     * NetworkOnly skips the normalized cache, so each call reaches the server;
     * CampaignRepositoryImpl keeps the result in memory instead. A response without data yields
     * null.
     */
    suspend fun getCampaign(): CampaignEntity? =
        apolloClient
            .query(
                query = CampaignQuery(),
            ).fetchPolicy(
                fetchPolicy = FetchPolicy.NetworkOnly,
            ).executeWithTokenRefresh()
            .data
            ?.let { CampaignMapper.map(null, it) as CampaignEntity? }
}

/** The name the app component gives this class. */
typealias CampaignRemoteDataSource = CampaignRemoteDataSourceImpl
