/*
 * Bundles a coroutine dispatcher and the file, path, caching, duration and cache-state helpers
 * into one holder that the track repository reads from.
 */
package ai.moises.data.repository.trackrepository

import ai.moises.data.sharedpreferences.TrackDurationPreferences
import ai.moises.data.trackpersistencemanager.trackdurationcachingmanager.SharedPrefDurationCachingManager
import ai.moises.utils.FilesManager
import kotlinx.coroutines.CoroutineDispatcher
import trackcache.TrackCacheStateManager
import trackcaching.TrackFileCachingManager
import trackpaths.TaskTrackPathProvider

/**
 * Holds no logic of its own: the repository calls through its properties, such as
 * trackFileCachingManager.isTrackCached before queueing downloads and
 * filesManager.cleanupResources when deleting an operation's tracks.
 */
internal class TrackLocalDataSource(
        val dispatcher: CoroutineDispatcher,
        val filesManager: FilesManager,
        val taskTrackPathProvider: TaskTrackPathProvider,
        val trackFileCachingManager: TrackFileCachingManager,
        val trackDurationCachingManager: SharedPrefDurationCachingManager,
        val tracksSharedPreferences: TrackDurationPreferences,
        val trackCacheStateManager: TrackCacheStateManager
)
