package ai.moises.data.trackpersistencemanager.trackcachestatemanager

import ai.moises.data.model.TrackKey

/**
 * Uses insertion order, so the eldest entry is the one inserted first.
 */
class TrackCacheStateManagerImplMutableMap : LinkedHashMap<TrackKey, String?>() {
    // Drops the oldest entry once more than 50,000 tracks are cached
    public override fun removeEldestEntry(eldest: MutableMap.MutableEntry<TrackKey, String?>?): Boolean {
        return size > 50_000
    }
}
