package ai.moises.data.repository.trackrepository

/**
 * Removes all tracks stored on the device, along with any associated
 * SharedPreferences entries, and clears every cached track state.
 */
internal suspend fun TrackLocalDataSource.offloadAllTasksTracks() {
    filesManager.musicDirectory?.deleteRecursively()

    tracksSharedPreferences.tracksDurationSharedPreferences.edit()
        .clear().commit()
    val cache = trackCacheStateManager.cache
    // Keys stay in the cache with null values rather than being removed.
    for (trackKey in cache.keys) {
        cache[trackKey] = null
    }
}
