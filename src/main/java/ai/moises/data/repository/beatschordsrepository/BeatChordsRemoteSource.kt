/*
 * Gets the task GraphQL client from ApolloManager once, at construction, and keeps it for this
 * source.
 */
package ai.moises.data.repository.beatschordsrepository

import ai.moises.api.graphql.ApolloManager
import kotlinx.coroutines.CoroutineDispatcher

internal class BeatChordsRemoteSource(
    private val dispatcher: CoroutineDispatcher,
    apolloManager: ApolloManager
) {

    private val apolloClient = apolloManager.getTaskClient()
}
