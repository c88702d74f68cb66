package trackcache

import ai.moises.data.model.TrackKey
import ai.moises.data.trackpersistencemanager.trackcachestatemanager.TrackCacheStateManagerImplMutableMap
import java.io.File

/**
 * Remembers which track files are cached on the device: [cache] maps each known track to the path
 * of its cached file, or to null once the file is known to be gone. A track missing from the map
 * has an unknown state, and the caller has to look at the files.
 */
class TrackCacheStateManager {
    val cache = TrackCacheStateManagerImplMutableMap()

    /** True when the track's file is cached, false when it is known to be gone, null when unknown. */
    @Synchronized
    fun isCached(trackKey: TrackKey): Boolean? =
        if (cache.containsKey(trackKey)) cache[trackKey] != null else null

    /** Points the track at its cached file; a null file marks it as gone. */
    @Synchronized
    fun setCachedFile(trackKey: TrackKey, file: File?) {
        cache[trackKey] = file?.path
    }

    fun addCachedTrack(trackKey: TrackKey, file: File) = setCachedFile(trackKey, file)

    fun updateCachedFile(trackKey: TrackKey, file: File?) = setCachedFile(trackKey, file)

    /** Forgets the tracks of [trackKey]'s task (every track when the key names no track). */
    @Synchronized
    fun invalidate(trackKey: TrackKey) {
        cache.keys.filter { it.taskId == trackKey.taskId && (trackKey.id == null || it.id == trackKey.id) }
            .forEach { cache.remove(it) }
    }

    /** Marks every known track as no longer cached. */
    @Synchronized
    fun offloadAllTasks() {
        cache.keys.toList().forEach { cache[it] = null }
    }
}
