package ai.moises.tracker.playlisttracker

import ai.moises.analytics.AnalyticsManager
import ai.moises.analytics.PlaylistEvent
import ai.moises.analytics.PlaylistEvent.MediaAddedFrom
import ai.moises.analytics.PlaylistEvent.PlaylistSource
import ai.moises.analytics.PlaylistEvent.PlaylistUserAccessRole
import ai.moises.analytics.PlaylistInteractionData
import ai.moises.data.repository.playlistrepository.PlaylistRepositoryContract
import ai.moises.domain.model.Playlist
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

class PlaylistTrackerImpl internal constructor(
    private val playlistRepository: PlaylistRepositoryContract,
    private val trackerScope: CoroutineScope,
) {
    /** Whether a song of the playlist was opened, removed, or the playlist left, this session. */
    var isSelected = false
    var tasksRemoved = false
    var hasLeftPlaylist = false
    var addedMediaSources: LinkedHashSet<MediaAddedFrom>? = null
    var playlistSource: PlaylistSource? = null
    var isTracking = false
    /** The ids of the members removed this session. */
    val interactedItems = LinkedHashSet<String>()


    internal fun finishTracking(
        playlist: Playlist
    ) {
        // Without an active session and a source, nothing is reported and state is kept.
        if (!isTracking) {
            return
        }
        // A local copy is needed because resetTracking clears the field before the coroutine reads
        // it.
        val source = playlistSource ?: return

        // Built before launching, so it reflects the flags at the moment of the call.
        val event = PlaylistInteractionData(
            mediaAddedFrom = addedMediaSources,
            userAccessRole = playlist.userAccessRole,
            playlistSize = playlist.totalSongs,
            guestSize = playlist.guestsCount,
            isShared = playlist.isShared,
            mediaOpened = isSelected,
            mediaRemoved = tasksRemoved,
            leftPlaylist = hasLeftPlaylist,
            // Removed members are guests: their role follows the playlist's view-only flag.
            removeUsers = interactedItems.mapTo(LinkedHashSet()) { if (playlist.viewOnly) PlaylistUserAccessRole.Viewer else PlaylistUserAccessRole.Editor },
            allowEdit = playlist.isShared && !playlist.viewOnly,
        )
        val playlistId = playlist.id

        trackerScope.launch {
            // The playlist is fetched again by id. If it is missing, no event is sent.
            val playlist = playlistRepository.getPlaylistById(playlistId)
            if (playlist != null) {
                AnalyticsManager.register(
                    PlaylistEvent(
                        playlistId = playlist.id,
                        source = source,
                        interactionData = event
                    )
                )
            }
        }
        // Cleared at once, so a session started before the fetch ends keeps its own state.
        resetTracking()
    }


    /** Marks that songs were removed this session; the event keeps only that flag, not [count]. */
    fun trackRemoveTasks(count: Int) {
        tasksRemoved = true
    }

    internal fun recordAddingSource(addingSource: PlaylistTracker.AddingSource) {
        // Ignored while the set is null.
        addedMediaSources?.add(
            when (addingSource) {
                PlaylistTracker.AddingSource.Library -> MediaAddedFrom.Library
                else -> MediaAddedFrom.Upload
            }
        )
    }

    fun resetTracking(cancel: Boolean = false) {
        isTracking = false
        hasLeftPlaylist = false
        tasksRemoved = false
        isSelected = false
        addedMediaSources = null
        playlistSource = null
        interactedItems.clear()
        // Cancels pending finishTracking launches; the scope stays open for later ones.
        if (cancel) trackerScope.coroutineContext.cancelChildren()
    }
}
