package ai.moises.api.graphql

import com.apollographql.apollo3.cache.normalized.api.CacheKey
import com.apollographql.apollo3.cache.normalized.api.CacheKeyGenerator
import com.apollographql.apollo3.cache.normalized.api.CacheKeyGeneratorContext

/**
 * Normalizes every object that carries an id under "<__typename>:<id>", so one playlist or track
 * is stored once however many queries return it. Objects without an id stay under their parent.
 */
class GraphqlCacheKeyGenerator : CacheKeyGenerator {
    override fun cacheKeyForObject(obj: Map<String, Any?>, context: CacheKeyGeneratorContext): CacheKey? {
        val id = obj["id"] ?: return null
        val typename = obj["__typename"] ?: context.field.type.leafType().name
        return CacheKey(typename.toString(), id.toString())
    }
}
