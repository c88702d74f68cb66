package app.eventdata

import ai.moises.api.graphql.ApolloManager
import com.apollographql.apollo3.b_2

class ApolloClientProvider(apolloManager: ApolloManager) {
    /**
     * Read once at construction; a later client from the manager is not picked up.
     */
    val apolloClient: b_2? = apolloManager.getClient()
}
