/*
 * Returns a track's duration in one of three ways. It uses the duration already on the track, then
 * a value cached in shared preferences under the track's key, and otherwise measures the media
 * file and caches the result. The files manager is held lazily, so it is created only when a
 * measurement is needed.
 */
package ai.moises.data.trackpersistencemanager.trackdurationcachingmanager



import ai.moises.data.model.TaskTrack
import ai.moises.data.model.TrackKey
import ai.moises.data.sharedpreferences.TrackDurationPreferences
import ai.moises.exception.TrackFileMissingException
import ai.moises.extension.toTrackKey
import ai.moises.utils.AppFilesManager
import android.content.SharedPreferences

internal class SharedPrefDurationCachingManager(
    private val primaryHandler: Lazy<AppFilesManager>,
    private val tracksSharedPreferences: TrackDurationPreferences
) {
    suspend fun getTrackDuration(track: TaskTrack): Long {
        val trackDuration = track.duration
        // Only a positive duration on the track counts; zero or less falls through to the cache.
        if (trackDuration > 0) return trackDuration
        val key: TrackKey = track.toTrackKey()
        val savedDuration =
            tracksSharedPreferences.tracksDurationSharedPreferences.getLong(key.asString(), -1)
        // The -1 default marks a missing entry, so a cached 0 still counts as a hit.
        if (savedDuration >= 0) return savedDuration
        val file = track.file ?: throw TrackFileMissingException()
        val duration: Long = primaryHandler.`value`.getMediaDuration(file)
        val editor: SharedPreferences.Editor = tracksSharedPreferences.tracksDurationSharedPreferences.edit()
        editor.putLong(key.asString(), duration)
        // The commit writes synchronously, so the next lookup finds the value.
        editor.commit()
        return duration
    }
}
