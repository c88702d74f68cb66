package ai.moises.api.graphql

import android.content.Context
import com.apollographql.apollo3.cache.normalized.api.e_2
import com.apollographql.apollo3.cache.normalized.api.f
import com.apollographql.apollo3.cache.normalized.sql.b_2

/**
 * Same chain as the main cache, but it stores to app-cache-task.db.
 */
class ApolloManagerCacheTaskFactory(
    private val manager: ApolloManager,
    private val context: Context
) : Function0<f> {

    override operator fun invoke(): f {
        val cacheFactory: f = e_2(manager.cacheSize)
        val sqlCacheFactory = b_2(context, CacheTaskName)
        // Attach the SQL cache after the last factory of the chain
        var lastFactory = cacheFactory
        // Follows `a` links until one is null, which keeps every factory already linked. The loop
        // only ends if the chain has no cycle.
        while (true) {
            val nextFactory = lastFactory.a ?: break
            lastFactory = nextFactory
        }
        lastFactory.a = sqlCacheFactory

        return cacheFactory
    }

    companion object {
        /**
         * Must stay different from app-cache.db to keep the two caches apart.
         */
        const val CacheTaskName = "app-cache-task.db"
    }
}
