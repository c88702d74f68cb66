/*
 * Reads the current user's plan features through a UserPlanFeaturesQuery and returns them as a raw
 * JSONObject.
 */
package ai.moises.data.service.remote.featureslimitation

import org.json.JSONObject
import ai.moises.api.graphql.ApolloManager
import ai.moises.extension.executeWithTokenRefresh
import ai.moises.graphql.generated.UserPlanFeaturesQuery
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy

class FeaturesLimitationRemoteServiceImpl(apolloManager: ApolloManager) {
    private val apolloClient = apolloManager.getClient()

    suspend fun getFeaturesLimitation(): JSONObject? {
        val request = UserPlanFeaturesQuery()

        // Null when any of data, user, subscription or planFeatures is missing along the chain.
        return apolloClient.query(request)
            .apply {
                // NetworkOnly skips the normalized cache, so each call asks the server for the
                // plan.
                fetchPolicy(FetchPolicy.NetworkOnly)
            }
            .executeWithTokenRefresh()
            .data?.user?.subscription?.planFeatures
    }
}

/** The name the app component gives this class. */
typealias FeaturesLimitationGraphqlService = FeaturesLimitationRemoteServiceImpl
