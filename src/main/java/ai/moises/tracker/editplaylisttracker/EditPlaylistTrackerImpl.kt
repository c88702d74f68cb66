/*
 * Collects the edits made to a playlist and reports them as one analytics event when
 * finishTracking is called. Callers set source and add items to trackedItems first. finishTracking
 * does nothing while source is null. Otherwise it keeps only the EditedComponent items, clears
 * both the set and source, and then registers the event on trackerScope.
 */
package ai.moises.tracker.editplaylisttracker

import ai.moises.analytics.AnalyticsManager
import ai.moises.analytics.PlaylistActivityEvent
import ai.moises.analytics.PlaylistEvent
import ai.moises.domain.model.Playlist

import java.util.Collections

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

public class EditPlaylistTrackerImpl(
    private val trackerScope: CoroutineScope,
) {

    public var source: PlaylistEvent.PlaylistSource? = null
    public val trackedItems: MutableSet<Any> = Collections.synchronizedSet(mutableSetOf<Any>())

    fun finishTracking(playlist: Playlist) {
        val playlistSource = source ?: return
        // Filtering and clearing under the set's own lock means no item added concurrently is lost
        // between the copy and the clear.
        val editedComponents = synchronized(trackedItems) {
            trackedItems.filterIsInstance<PlaylistEvent.PlaylistEditedEvent.EditedComponent>()
                .also { trackedItems.clear() }
        }
        source = null

        trackerScope.launch {
            val event = PlaylistActivityEvent(
                playlist,
                playlistSource,
                editedComponents,
                playlist.userAccessRole,
                playlist.isShared && !playlist.viewOnly,
            )

            AnalyticsManager.instance.register(event)

            trackerScope.coroutineContext.ensureActive()
        }
    }
}
