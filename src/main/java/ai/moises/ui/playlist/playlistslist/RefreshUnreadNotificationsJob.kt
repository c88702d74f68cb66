/*
 * Refreshes unread notifications, discarding both the result and any thrown exception.
 */
package ai.moises.ui.playlist.playlistslist

internal suspend fun PlaylistListViewModel.refreshUnreadNotificationsJob() {
    runCatching { refreshUnreadNotificationsInteractor.refreshUnreadNotifications() }
}
