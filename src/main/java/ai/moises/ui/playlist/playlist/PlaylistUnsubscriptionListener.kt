/*
 * Listens to the playlist unsubscriber's state and reacts when the user leaves this playlist. Each
 * state goes through PlaylistStateFilter, keyed by this playlistId, and then
 * LyricsStatusCollector, whose predicate rejects PlaylistSubscriptionIdle. For a state that
 * passes, it marks the tracker as having left, logs a PlaylistRemovedEvent with reason Left, and
 * passes the state's result to setSelectedState.
 */
package ai.moises.ui.playlist.playlist

import ai.moises.analytics.AnalyticsManager
import ai.moises.analytics.PlaylistEvent
import ai.moises.data.model.PlaylistToDelete
import ai.moises.domain.lyricsprovider.LyricsStatusCollector
import ai.moises.domain.playlistusubscriber.PlaylistStateFilter
import ai.moises.domain.playlistusubscriber.PlaylistSubscriptionIdle
import kotlinx.coroutines.CoroutineScope

internal class PlaylistUnsubscriptionListener(
    private val viewModel: PlaylistViewModel,
    private val playlistId: String,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.playlistUnsubscriber.state.collect(
            PlaylistStateFilter(
                LyricsStatusCollector(
                    collectResult = { playlistUnsubscriber ->
                        viewModel.playlistTracker.hasLeftPlaylist = true
                        viewModel.playlistData.value?.apply {
                            // The analytics event is skipped when playlistData holds no value, but
                            // the left flag and the selected state are still set.
                            val playlistToDelete = PlaylistToDelete(
                                this, PlaylistEvent.PlaylistSource.Playlist
                            )
                            AnalyticsManager.instance.register(
                                PlaylistEvent.PlaylistRemovedEvent(
                                    playlistToDelete.playlist,
                                    playlistToDelete.source,
                                    PlaylistEvent.PlaylistRemovedEvent.Reason.Left
                                )
                            )
                        }
                        viewModel.setSelectedState(playlistUnsubscriber.toResult())
                    },
                    predicate = { it != PlaylistSubscriptionIdle }
                ),
                playlistId = playlistId
            )
        )
    }
}
