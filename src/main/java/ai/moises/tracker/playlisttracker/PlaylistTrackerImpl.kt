package ai.moises.tracker.playlisttracker

import ai.moises.analytics.AnalyticsManager
import ai.moises.analytics.PlaylistEvent
import ai.moises.analytics.PlaylistEvent.MediaAddedFrom
import ai.moises.analytics.PlaylistEvent.PlaylistSource
import ai.moises.analytics.PlaylistInteractionData
import ai.moises.data.repository.playlistrepository.PlaylistRepositoryContract
import ai.moises.domain.model.Playlist
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class PlaylistTrackerImpl internal constructor(
    private val playlistRepository: PlaylistRepositoryContract,
    private val trackerScope: CoroutineScope,
) {
    private var looping = false
    private var metronomeOn = false
    private var countInOn = false
    private var addedMediaFrom: LinkedHashSet<MediaAddedFrom>? = null
    private var source: PlaylistSource? = null
    private var tracking = false
    private val interactedEventIds = LinkedHashSet<String>()


    internal fun finishTracking(
        playlist: Playlist
    ) {
        // Without an active session and a source, nothing is reported and state is kept.
        if (!tracking) {
            return
        }
        // A local copy is needed because resetTracking clears the field before the coroutine reads
        // it.
        val source = source ?: return

        // Built before launching, so it reflects the flags at the moment of the call.
        val event = PlaylistInteractionData(
            mediaAddedFrom = addedMediaFrom,
            playerUserRole = playlist.getUserAccessRole(),
            playerParticipantsCount = playlist.totalSongs,
            participantsCount = playlist.guestsCount,
            isWithMembers = playlist.isShared,
            countIn = countInOn,
            metronome = metronomeOn,
            looping = looping,
            interactedEventIds = interactedEventIds,
            isPlayerEditable = playlist.isShared && !playlist.viewOnly,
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
            // Runs whether or not an event was registered.
            resetTracking()
        }
    }


    internal fun recordAddingSource(addingSource: PlaylistTracker.AddingSource) {
        // Ignored while the set is null.
        addedMediaFrom?.add(
            when (addingSource) {
                PlaylistTracker.AddingSource.Library -> MediaAddedFrom.Library
                else -> MediaAddedFrom.Upload
            }
        )
    }

    private fun resetTracking(cancel: Boolean = false) {
        tracking = false
        looping = false
        metronomeOn = false
        countInOn = false
        addedMediaFrom = null
        source = null
        interactedEventIds.clear()
        // Cancels the whole scope, so later finishTracking launches never run.
        if (cancel) trackerScope.coroutineContext.cancel()
    }
}
