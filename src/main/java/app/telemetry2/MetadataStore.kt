/*
 * Holds metadata as sections of key-value maps. A null put removes the key and drops an empty
 * section; a map value for an existing key merges through MapUtils.mergeMaps; copy duplicates two
 * levels.
 */
package app.telemetry2

import maps.MapUtils

import java.util.concurrent.ConcurrentHashMap

data class MetadataStore(val store: MutableMap<String, Any>) {

    constructor() : this(ConcurrentHashMap())

    @Suppress("UNCHECKED_CAST")
    fun put(section: String, key: String, value: Any?) {
        if (value == null) {
            val metadata = store[section] as MutableMap<String, Any>?
            metadata?.remove(key)
            // Also true when the section is absent, so the removal is then a no-op.
            if (metadata.isNullOrEmpty()) {
                store.remove(section)
            }
        } else {
            val metadata = (store[section] as MutableMap<String, Any>?) ?: ConcurrentHashMap()
            store[section] = metadata
            val previous = metadata[key]
            metadata[key] = when {
                // Only map values merge; any other value, or a first value for the key, simply
                // replaces.
                previous != null && value is Map<*, *> -> MapUtils.mergeMaps(
                    listOf(previous as Map<String, Any?>, value as Map<String, Any?>)
                )
                else -> value
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun copy(): ConcurrentHashMap<String, Any> {
        val map = ConcurrentHashMap<String, Any>(store)
        for ((key, value) in store) {
            // Each section map is copied, but the values inside it are shared with the store.
            map[key] = ConcurrentHashMap(value as Map<String, Any>)
        }
        return map
    }

    override fun toString(): String = "Metadata(store=$store)"
}
