/*
 * Reads the user's chord skill level from the GraphQL API, answering from the normalized cache
 * when it can, and turns it into the app's ChordLevel. The result is null when data, user,
 * preferences or chordSkillLevel is missing.
 */
package ai.moises.data.repository.chordlevelrepository

import ai.moises.api.graphql.ApolloManager
import ai.moises.domain.model.ChordLevel
import ai.moises.extension.executeWithTokenRefresh
import ai.moises.graphql.generated.ChordSkillLevelQuery
import ai.moises.graphql.generated.type.ChordSkillLevel
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy

class ChordLevelRemoteDataSource(
    apolloManager: ApolloManager,
) {
    private val apolloClient = apolloManager.getClient()

    suspend fun getChordLevel(): ChordLevel? =
        apolloClient
            .query(
                query = ChordSkillLevelQuery(),
            ).fetchPolicy(
                fetchPolicy = FetchPolicy.CacheFirst,
            ).executeWithTokenRefresh()
            .data
            ?.user
            ?.preferences
            ?.chordSkillLevel
            ?.let { apiChordLevel ->
                when (apiChordLevel) {
                    // PRO becomes Advanced and INTERMEDIATE becomes Medium; any other value
                    // becomes Easy.
                    ChordSkillLevel.PRO -> ChordLevel.Advanced
                    ChordSkillLevel.INTERMEDIATE -> ChordLevel.Medium
                    else -> ChordLevel.Easy
                }
            }
}
