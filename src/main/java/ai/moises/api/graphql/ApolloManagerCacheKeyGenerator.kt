/*
 * Supplies a new GraphqlCacheKeyGenerator each time it is invoked.
 */
package ai.moises.api.graphql

class ApolloManagerCacheKeyGenerator : Function0<GraphqlCacheKeyGenerator> {

    override operator fun invoke(): GraphqlCacheKeyGenerator =
        GraphqlCacheKeyGenerator()

}
