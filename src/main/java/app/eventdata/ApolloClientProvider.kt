/*
 * Holds the Apollo client taken once from the manager at construction; the value may be null.
 */
package app.eventdata

import ai.moises.api.graphql.ApolloManager
import com.apollographql.apollo3.ApolloClient

class ApolloClientProvider(apolloManager: ApolloManager) {
    val apolloClient: ApolloClient? = apolloManager.getClient()
}
