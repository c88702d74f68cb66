package ai.moises.api.graphql

import com.apollographql.apollo3.b_2

class ApolloManagerClient(
    private val manager: ApolloManager
) : Function0<b_2> {

    /**
     * Builds a new client on each call, backed by the main cache chain.
     */
    override operator fun invoke(): b_2 =
        manager.buildClient(manager.cacheFactory.value)

}
