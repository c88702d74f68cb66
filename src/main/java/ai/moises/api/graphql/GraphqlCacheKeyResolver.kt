package ai.moises.api.graphql

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.Executable
import com.apollographql.apollo3.cache.normalized.api.CacheKey
import com.apollographql.apollo3.cache.normalized.api.CacheKeyResolver

/**
 * Resolves a field that takes an "id" argument (playlist(id:), track(id:)) straight to the cached
 * object with that key, the same key GraphqlCacheKeyGenerator stores it under.
 */
class GraphqlCacheKeyResolver : CacheKeyResolver() {
    override fun cacheKeyForField(field: CompiledField, variables: Executable.Variables): CacheKey? {
        val id = field.resolveArgument("id", variables) ?: return null
        return CacheKey(field.type.leafType().name, id.toString())
    }
}
