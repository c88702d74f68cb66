/*
 * Builds a second normalized cache setup when invoked. It has the same memory-then-SQL layout as
 * ApolloManagerCacheFactory, but stores its data in app-cache-task.db. Each call creates new
 * factories.
 */
package ai.moises.api.graphql

import android.content.Context
import com.apollographql.apollo3.cache.normalized.api.MemoryCacheFactory
import com.apollographql.apollo3.cache.normalized.api.NormalizedCacheFactory
import com.apollographql.apollo3.cache.normalized.sql.SqlNormalizedCacheFactory

class ApolloManagerCacheTaskFactory(
    private val manager: ApolloManager,
    private val context: Context
) : Function0<NormalizedCacheFactory> {

    override operator fun invoke(): NormalizedCacheFactory {
        val cacheFactory: NormalizedCacheFactory = MemoryCacheFactory(manager.cacheSize)
        val sqlCacheFactory = SqlNormalizedCacheFactory(context, CacheTaskName)
        // Attach the SQL cache after the last factory of the chain
        cacheFactory.chain(sqlCacheFactory)

        // The memory factory is the head of the chain, so reads try memory first and then the SQL
        // cache.
        return cacheFactory
    }

    companion object {
        /**
         * Keeps this cache's records in a file apart from app-cache.db.
         */
        const val CacheTaskName = "app-cache-task.db"
    }
}
