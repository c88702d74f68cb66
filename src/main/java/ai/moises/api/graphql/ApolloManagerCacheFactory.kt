/*
 * Builds Apollo's normalized cache setup when invoked as a zero-argument function. The setup is a
 * memory cache sized from the manager, backed by an SQLite cache stored in app-cache.db. Each call
 * creates a new pair of factories.
 */
package ai.moises.api.graphql

import android.content.Context
import com.apollographql.apollo3.cache.normalized.api.MemoryCacheFactory
import com.apollographql.apollo3.cache.normalized.api.NormalizedCacheFactory
import com.apollographql.apollo3.cache.normalized.sql.SqlNormalizedCacheFactory

class ApolloManagerCacheFactory(
    private val manager: ApolloManager,
    private val context: Context
) : Function0<NormalizedCacheFactory> {

    override operator fun invoke(): NormalizedCacheFactory {
        val cacheFactory: NormalizedCacheFactory = MemoryCacheFactory(manager.cacheSize)
        val sqlCacheFactory = SqlNormalizedCacheFactory(context, CacheName)
        // Attach the SQL cache after the last factory of the chain
        cacheFactory.chain(sqlCacheFactory)

        // The memory factory is the head of the chain, so reads try memory first and then the SQL
        // cache.
        return cacheFactory
    }

    companion object {
        /**
         * Differs from the file name in ApolloManagerCacheTaskFactory, so the two caches never
         * share a database file.
         */
        const val CacheName = "app-cache.db"
    }
}
