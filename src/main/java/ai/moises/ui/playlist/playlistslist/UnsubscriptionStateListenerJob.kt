/*
 * Listens for unsubscriber states and passes each one to handleUnsubscriptionState until
 * cancelled.
 */
package ai.moises.ui.playlist.playlistslist

import kotlinx.coroutines.flow.collectLatest

internal suspend fun PlaylistListViewModel.unsubscriptionStateListenerJob() {
    playlistUnsubscriber.stateFlow.collectLatest { handleUnsubscriptionState(it) }
}
