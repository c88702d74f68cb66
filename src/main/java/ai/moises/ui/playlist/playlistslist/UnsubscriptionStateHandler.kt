/*
 * Turns an unsubscription state into an event, refreshes playlists after a successful unsubscribe,
 * then publishes that event.
 */
package ai.moises.ui.playlist.playlistslist

import ai.moises.domain.playlistusubscriber.PlaylistSubscriptionState
import ai.moises.domain.playlistusubscriber.UnsubscribeSuccess

internal fun PlaylistListViewModel.handleUnsubscriptionState(state: PlaylistSubscriptionState) {
    val event = state.toResult()
    if (state is UnsubscribeSuccess) {
        refreshPlaylists(false)
    }
    // Assigned after refreshPlaylists returns, so on success the refresh is requested before
    // observers see the event.
    playlistUpdatesMutable.value = event
}
