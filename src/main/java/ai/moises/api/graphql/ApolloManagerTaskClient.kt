/*
 * Works like ApolloManagerClient but passes manager.cacheTaskFactory.value, so its clients can use
 * a different cache.
 */
package ai.moises.api.graphql

import com.apollographql.apollo3.ApolloClient

class ApolloManagerTaskClient(
    private val manager: ApolloManager
) : Function0<ApolloClient> {

    override operator fun invoke(): ApolloClient =
        manager.buildClient(manager.cacheTaskFactory.value)

}
