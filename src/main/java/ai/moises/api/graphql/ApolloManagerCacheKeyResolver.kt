/*
 * Supplies a new GraphqlCacheKeyResolver each time it is invoked.
 */
package ai.moises.api.graphql

class ApolloManagerCacheKeyResolver : Function0<GraphqlCacheKeyResolver> {

    override operator fun invoke(): GraphqlCacheKeyResolver =
        GraphqlCacheKeyResolver()

}
