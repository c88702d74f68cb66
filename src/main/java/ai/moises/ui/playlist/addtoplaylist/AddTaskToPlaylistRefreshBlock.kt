/*
 * Delegates a playlist refresh to the interactor and passes the withStateUpdate flag through
 * unchanged.
 */
package ai.moises.ui.playlist.addtoplaylist

internal suspend fun AddTaskToPlaylistViewModel.refreshPlaylistsBlock(withStateUpdate: Boolean) {
    refreshPlaylistInteractor(withStateUpdate)
}
