package ai.moises.api.graphql

import com.apollographql.apollo3.b_2

class ApolloManagerTaskClient(
    private val manager: ApolloManager
) : Function0<b_2> {

    /**
     * Builds a new client on each call, backed by the task cache chain.
     */
    override operator fun invoke(): b_2 =
        manager.buildClient(manager.cacheTaskFactory.value)

}
