package ai.moises.data.service.remote.task

import ai.moises.graphql.generated.LoadJsonQuery
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import org.json.JSONObject

// Only failures of the request itself yield null; building the call is not guarded.
private suspend fun TaskGraphqlRemoteService.loadJsonOrNull(
    path: String,
    fetcher: FetchPolicy,
): JSONObject? {
    val call = apolloClient.query(LoadJsonQuery(path)).fetchPolicy(fetcher)
    return try {
        // A response without data, or with a null loadJson, also yields null, the same as a failed
        // request.
        call.execute().data?.loadJson
    } catch (e: Exception) {
        null
    }
}
