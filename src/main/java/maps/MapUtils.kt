package maps

import java.util.concurrent.ConcurrentHashMap

/** Merging of nested metadata maps. */
object MapUtils {
    /**
     * Merges [maps] in order: a later value replaces an earlier one under the same key, except
     * where both are maps, which are merged the same way. Null values are left out.
     */
    @Suppress("UNCHECKED_CAST")
    fun mergeMaps(maps: List<Map<String, Any?>>): MutableMap<String, Any> {
        val result = ConcurrentHashMap<String, Any>()
        for (map in maps) {
            for ((key, value) in map) {
                if (value == null) continue
                val previous = result[key]
                result[key] = if (previous is Map<*, *> && value is Map<*, *>) {
                    mergeMaps(listOf(previous as Map<String, Any?>, value as Map<String, Any?>))
                } else {
                    value
                }
            }
        }
        return result
    }
}
