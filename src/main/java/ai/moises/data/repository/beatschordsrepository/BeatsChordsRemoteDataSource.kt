/*
 * Loads JSON for a given path through the GraphQL LoadJsonQuery and maps it into beats or remote
 * beats-and-chords lists. Both methods run on the injected dispatcher, request a cache-first
 * fetch, execute with token refresh, and return null when the response has no data or no loadJson
 * field.
 */
package ai.moises.data.repository.beatschordsrepository

import com.apollographql.apollo3.cache.normalized.fetchPolicy
import ai.moises.data.datamapper.ModelMapper
import ai.moises.data.model.Beat
import ai.moises.data.model.beatschords.RemoteBeatsChords
import ai.moises.extension.executeWithTokenRefresh
import ai.moises.graphql.generated.LoadJsonQuery
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class BeatsChordsRemoteDataSource(
    val dispatcher: CoroutineDispatcher,
    val apolloClient: ApolloClient,
) {
    suspend fun getBeats(beatsPath: String): List<Beat>?{
        return withContext(dispatcher) {
            val beatsQuery = apolloClient.query(LoadJsonQuery(beatsPath))
            // Cache-first answers from Apollo's normalized cache when this path was loaded before
            // and goes to the network only on a miss.
            beatsQuery.fetchPolicy(FetchPolicy.CacheFirst)
            beatsQuery.executeWithTokenRefresh().let { response ->
                (response as ApolloResponse<*>).let {
                    (it.data as LoadJsonQuery.Data?)?.loadJson?.let {
                        ModelMapper.BeatsMapper.map(null, it) as List<Beat>?
                    }
                }
            }
        }
    }

    suspend fun getBeatsChords(beatsChordsPath: String): List<RemoteBeatsChords>? {
        return withContext(dispatcher) {
            val beatsChordsQuery = apolloClient.query(LoadJsonQuery(beatsChordsPath))
            beatsChordsQuery.fetchPolicy(FetchPolicy.CacheFirst)
            beatsChordsQuery.executeWithTokenRefresh().let { response ->
                (response as ApolloResponse<*>).let {
                    (it.data as LoadJsonQuery.Data?)?.loadJson?.let {
                        // Same flow as getBeats; only the mapper and the result type differ.
                        ModelMapper.RemoteBeatsChordsMapper.map(null, it) as List<RemoteBeatsChords>?
                    }
                }
            }
        }
    }
}
