/*
 * Builds an ApolloClient through the manager's buildClient each time it is invoked, passing the
 * value of manager.cacheFactory.
 */
package ai.moises.api.graphql

import com.apollographql.apollo3.ApolloClient

class ApolloManagerClient(
    private val manager: ApolloManager
) : Function0<ApolloClient> {

    override operator fun invoke(): ApolloClient =
        manager.buildClient(manager.cacheFactory.value)

}
