package ai.moises.data.repository.beatschordsrepository

import ai.moises.api.graphql.ApolloManager
import pd.DispatcherProvider

internal class BeatChordsRemoteSource(
    private val dispatcher: DispatcherProvider,
    apolloManager: ApolloManager
) {

    /**
     * One task client is fetched at construction and kept for this instance.
     */
    private val apolloClient = apolloManager.getTaskClient()
}
