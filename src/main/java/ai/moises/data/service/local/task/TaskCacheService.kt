package ai.moises.data.service.local.task

import ai.moises.data.datamapper.ModelMapper
import ai.moises.data.datamapper.RemoteTaskMapper
import ai.moises.data.model.BeatChord
import ai.moises.data.model.Task
import ai.moises.graphql.generated.LoadJsonQuery
import ai.moises.graphql.generated.fragment.TrackFragment
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import org.json.JSONObject

class TaskCacheService(private val apolloClient: ApolloClient) {

    suspend fun getTaskById(taskId: String): Task? = coroutineScope { getTaskCache(taskId) }

    suspend fun fetchBeatChords(beatsChordsPath: String): List<BeatChord>? = coroutineScope {
        // Any exception becomes null, so a failed load looks the same to callers as no result.
        try {
            getBeatChords(beatsChordsPath)
        } catch (ex: Exception) {
            null
        }
    }

    /**
     * Converts the fragment to a remote task, then to a Task, on Dispatchers.IO so callers need
     * not leave the main thread.
     */
    suspend fun parseTrackFragmentToTask(trackFragment: TrackFragment) = withContext(Dispatchers.IO) {
        ModelMapper.TaskMapper.map(null, RemoteTaskMapper.instance.map(null, trackFragment))
    }

    private suspend fun loadJson(path: String): JSONObject? {
        return coroutineScope {
            // Reads the JSON only from the normalized cache, never from the network
            val query = apolloClient
                .query(LoadJsonQuery(path))
                .fetchPolicy(FetchPolicy.CacheOnly)
            // A cache miss or read failure returns null rather than throwing.
            try {
                query.execute().data?.loadJson
            } catch (e: Exception) {
                null
            }
        }
    }
}
